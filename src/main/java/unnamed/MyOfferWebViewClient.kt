/*
 * Works like the account summary's client, but for R.id.my_offer_webview. Each load error becomes
 * a 0x0 resize call on the owning MyOfferFragment, which does the shrinking.
 */
package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalletec.android.my130.R

/**
 * Shrinks the offer's web view when its page fails to load.
 */
class MyOfferWebViewClient(val owner: MyOfferFragment) : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // The base handler runs first, and the owner is told only afterwards.
        super.onReceivedError(view, request, error)
        // Like the consumptions page: any failed request, subresources included, reports a 0x0
        // size for the offer's web view.
        owner.onWebViewResize(0, 0, R.id.my_offer_webview, false)
    }
}
