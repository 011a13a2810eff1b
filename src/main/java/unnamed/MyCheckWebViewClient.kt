/*
 * Tells MyCheckFragment about every load error as a resize to 0x0 of R.id.my_check_webview, with
 * false as the last argument. The fragment is fixed at construction and decides how the view
 * collapses.
 */
package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalletec.android.my130.R

/**
 * Shrinks the account summary's web view when its page fails to load.
 */
class MyCheckWebViewClient(val owner: MyCheckFragment) : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // The base handler runs before the owner is told, so whatever WebViewClient does on an
        // error still happens.
        super.onReceivedError(view, request, error)
        // Like the consumptions page: any failed request, subresources included, reports a 0x0
        // size for the summary's web view.
        owner.onWebViewResize(0, 0, R.id.my_check_webview, false)
    }
}
