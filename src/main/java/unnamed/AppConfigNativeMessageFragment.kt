package unnamed

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

/**
 * Shows a native config message from the "content" argument. Its button dispatches the message's
 * action to HomeLoggedActivity.
 */
class AppConfigNativeMessageFragment : Fragment() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_config_native_message, container)
    }

    /**
     * Cached views belong to the old view hierarchy. Clearing makes later lookups search the
     * current view.
     */
    override fun J() {
        super.J()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "content" argument nothing is bound and the button gets no listener.
        arguments?.getParcelable<AppConfigMessage.Native>("content")?.let { content ->
            (findCachedViewById(ViewIds.title) as TextView).text = content.title
            (findCachedViewById(ViewIds.text) as TextView).text = content.text
            val actionButton = ViewIds.actionButton
            (findCachedViewById(actionButton) as MaterialButton).text = content.callToActionButton
            (findCachedViewById(actionButton) as MaterialButton).setOnClickListener {
                (activity as? HomeLoggedActivity)?.let { homeLoggedActivity ->
                    when (content.action) {
                        AppConfigMessage.ActionTypes.NAVIGATE_TO_COOKIE_POLICYPRIVACY_POLICY -> homeLoggedActivity.emit(Event.GoToInformativeSheet(ScreenKey.COOKIE_POLICY_HOME_KEY))
                        AppConfigMessage.ActionTypes.NAVIGATE_TO_INFORMATIVE -> homeLoggedActivity.emit(Event.GoToInformativeSheet(content.actionValue))
                        AppConfigMessage.ActionTypes.NAVIGATE_TO_LOGIN -> homeLoggedActivity.emit(Event.RedirectToLogin(false))
                        AppConfigMessage.ActionTypes.NAVIGATE_TO_PRODUCT_MODULO_CANCELLAZIONE -> homeLoggedActivity.openProductModuloCancellazione()
                        AppConfigMessage.ActionTypes.NAVIGATE_TO_PRODUCT_SELF_CARE -> homeLoggedActivity.openProductSelfCare()
                        // actionValue is resolved to a tab key before emitting.
                        AppConfigMessage.ActionTypes.NAVIGATE_TO_INTERNAL_TAB -> homeLoggedActivity.emit(Event.SelectTab(ScreenKey.getKey(content.actionValue)))
                        // actionValue is HTML-decoded first, so entities such as &amp; reach the
                        // URL as plain characters.
                        AppConfigMessage.ActionTypes.NAVIGATE_TO_EXTERNAL_LINK -> homeLoggedActivity.emit(Event.OpenExternalUrl(Html.fromHtml(content.actionValue, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()))
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Returns null before the view exists, and caches only views actually found.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id]
                ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
