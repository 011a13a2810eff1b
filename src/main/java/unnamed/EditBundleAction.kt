/*
 * Returns early when the fragment is detached. Otherwise it starts the web view activity for a
 * result, with a URL that the offers view model builds from the arguments 2 and false, and with
 * the mobile plan title.
 */
package unnamed

import android.content.Intent
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.common.webview.JalletecWebViewActivity

/**
 * The edit link of a mobile-open bundle: opens the web page where the bundle is changed. Coming
 * back from it (request 985) puts the offer screen back in the logged home.
 */
class EditBundleAction(private val fragment: MyOfferFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        val intent = Intent(activity, JalletecWebViewActivity::class.java)
            .putExtra("WEBVIEW_URL", fragment.offersViewModel.buildWebViewUrl(2, false))
            .putExtra("WEBVIEW_TITLE", fragment.getString(R.string.mobile_plan))
        // Started from the activity rather than the fragment, so the result for request 985 is
        // delivered to the activity.
        activity.startActivityForResult(intent, 985)
    }
}
