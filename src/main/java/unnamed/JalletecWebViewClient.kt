/*
 * Keeps the base WebViewClient behaviour and only adds progress-bar toggling.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalletec.android.my130.utils.custom_views.JalletecWebView

/**
 * Default client of a [JalletecWebView]: its progress bar shows while a page loads.
 */
class JalletecWebViewClient(private val jalletecWebView: JalletecWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The super call runs first, so default handling happens before the bar is shown.
        super.onPageStarted(view, url, favicon)
        jalletecWebView.setProgressBarVisible(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A start without a matching finish leaves the bar showing.
        jalletecWebView.setProgressBarVisible(false)
    }
}
