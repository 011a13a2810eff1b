/*
 * Base for fragments that inflate the layout named by layoutId and report screenTitle to
 * AnalyticsTracker on every resume. Views found through findCachedViewById are kept in a map that
 * is cleared when the view is destroyed. Messages, errors, loading state and dialogs are forwarded
 * to the host activity, which is cast to BaseActivity, so the host must be one. While the fragment
 * is detached, activity is null and these calls do nothing.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalletec.android.my130.R

abstract class BaseFragment : Fragment(), BaseView {

    abstract val layoutId: Int
    abstract val screenTitle: String
    /**
     * Keyed by view id; emptied in onDestroyView so views from a destroyed hierarchy are never
     * handed out again.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    open fun clearCache() {
        viewCache.clear()
    }

    /**
     * Looks the id up in the fragment's view once and keeps the view until the view is destroyed.
     */
    open fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Inflated without attaching to container, since the fragment manager adds the returned view
     * itself; final so subclasses pick a layout only through layoutId.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    fun showMessage(msg: String) {
        // Sends the plain text through BaseActivity.showError(String).
        activity?.let { (it as BaseActivity).showError(msg) }
    }

    final override fun showError(error: Throwable?, action: (() -> Unit)?) {
        activity?.let { (it as BaseActivity).showError(error, action) }
    }

    final override fun setLoading(isLoading: Boolean) {
        activity?.let { (it as BaseActivity).setLoading(isLoading) }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.trackScreen(activity, screenTitle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupRootView runs on the root before the superclass sees the view.
        view.setupRootView()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun BaseFragment.showDialog(message:String, title:String = getString(R.string.warning), okButton:String = getString(R.string.ok), cancelButton:String = "", positiveAction:(() -> Unit)? = null) {
            activity?.let { (it as BaseActivity).showDialog(message, title, okButton, cancelButton, ok = positiveAction) }
        }
    }
}
