/*
 * Reports any WebView load error to the owning fragment by asking it to resize the consumptions
 * web view to zero width and height.
 */
package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalletec.android.my130.R

class ConsumptionsWebViewClient(val owner : MyConsumptionsFragment): WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // The default error handling runs first, and only then is the owner notified.
        owner.onWebViewResize(0,0 , R.id.my_consumptions_webview, false)
    }
}
