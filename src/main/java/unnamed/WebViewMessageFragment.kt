/*
 * Shows an HTML message from the "content" argument in a WebView with JavaScript, DOM storage and
 * zoom enabled, and sends link taps to an external ACTION_VIEW activity. Views come through
 * findCachedView, whose cache is cleared in onDestroyView.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.my130.R

class WebViewMessageFragment : Fragment()
 {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain R.id.webView, which onStart looks up.
        val view = inflater.inflate(R.layout.fragment_config_webview_message, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the cache would keep returning views from the destroyed layout after the
        // fragment builds a new one.
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the settings and the client are reapplied and the HTML is
        // reloaded each time the fragment starts.
        val settings = (findCachedView(R.id.webView) as WebView).settings
        settings.setBuiltInZoomControls(true)
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptEnabled(true)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)

        (findCachedView(R.id.webView) as WebView).setWebViewClient(object: WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // This overload has no request, so shouldOverrideUrl decides by SDK level alone.
                return shouldOverrideUrl(url, null)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                return shouldOverrideUrl(request?.url.toString(), request)
            }
        })



        // The "content" argument must hold an AppConfigMessage.Html; if it is missing, the !!
        // below throws NullPointerException.
        val html = arguments?.getParcelable<AppConfigMessage.Html>("content")
        (findCachedView(R.id.webView) as WebView).loadDataWithBaseURL(null, html!!.html ,"text/html",  "UTF-8", null)

    }

    // Opens the url outside the app; from Android N on only for non-redirect requests
    private fun shouldOverrideUrl(url: String?, request: WebResourceRequest?): Boolean {
        var result = false

        try {
            // Example: on API 24 a redirect returns false, so the WebView follows it itself, while
            // a user tap opens the url externally and returns true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || (request != null && !request.isRedirect)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                result = true
            }
        } catch (e: Exception) {
        }

        // Stays false if startActivity throws, because the exception is swallowed, so the WebView
        // then loads the url itself.
        return result
    }

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Caches only non-null lookups. Returns null while the view is null.
     */
    private fun findCachedView(viewId: Int): View? {
        var result = viewCache[viewId]

        if (result == null) {
            view?.let {
                result = it.findViewById(viewId)
                if (result != null) viewCache[viewId] = result

            }
        }

        return result
    }
    }
