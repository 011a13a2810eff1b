/*
 * Fills a message screen from a parcelable argument. Once the view exists, onViewCreated reads the
 * content and writes its title, text and button label into views found through findCachedViewById,
 * then sets the button's click listener. Looked-up views stay in viewCache until onDestroyView
 * clears it, so a recreated view never reuses old references.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.my130.R

/**
 * Shows a native config message from the "content" argument. Its button opens the message's
 * call-to-action URL.
 */
class AppConfigNativeMessageFragment : Fragment() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_config_native_message, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "content" argument nothing is filled and the layout keeps its own text.
        arguments?.getParcelable<AppConfigMessage.Native>("content")?.let { content ->
            (findCachedViewById(ViewIds.title) as TextView).text = content.title
            (findCachedViewById(ViewIds.text) as TextView).text = content.text
            val actionButton = ViewIds.actionButton
            (findCachedViewById(actionButton) as MaterialButton).text = content.callToActionButton
            (findCachedViewById(actionButton) as MaterialButton).setOnClickListener(ClickDispatcher(this, 3, content))
        }
    }

    /**
     * Returns a cached view, else looks it up in the current view and caches a hit; while no view
     * exists this returns null and caches nothing.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id]
                ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
