/*
 * Shared style and view-lookup cache for the app's dialogs.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import com.jalletec.android.my130.R

/**
 * Base of the app's dialogs: a wide dialog without a title bar, whose views are looked up once
 * and kept until its view is destroyed.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Sets the dialog's style; subclasses call it from onCreate.
     */
    fun initDialog() {
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_WideDialog)
    }

    /**
     * Misses are not cached: a null result, as before the view exists, is looked up again on the
     * next call.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a recreated view is not shadowed by views of the old one.
        viewCache.clear()
    }
}
