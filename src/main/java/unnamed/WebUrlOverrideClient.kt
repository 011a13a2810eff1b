/*
 * WebViewClient that sends both url-loading callbacks to ConfigWebViewFragment.handleUrlOverride.
 */
package unnamed

import android.annotation.TargetApi
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebUrlOverrideClient(val fragment: ConfigWebViewFragment) : WebViewClient() {
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
        ConfigWebViewFragment.handleUrlOverride(fragment, request?.url.toString(), request)

    /**
     * This older callback passes no request, so from API 24 on handleUrlOverride returns false for
     * it.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) =
        ConfigWebViewFragment.handleUrlOverride(fragment, url, null)
}
