/*
 * Shows a web page from the fragment arguments in a WebView and opens links in an external
 * activity. onStart configures the WebView and installs WebUrlOverrideClient, which calls back
 * into handleUrlOverride. It then loads the url of the AppConfigMessage.Web stored under the
 * "content" key.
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
import androidx.fragment.app.Fragment
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.my130.R

class ConfigWebViewFragment : Fragment() {

    companion object {
        fun handleUrlOverride(
            fragment: ConfigWebViewFragment,
            url: String?,
            request: WebResourceRequest?
        ): Boolean {
            // Below API 24 every non-null url is overridden. From API 24 on, a url is overridden
            // only when a request is given and it is not a redirect, so redirects and calls with a
            // null request stay in the WebView.
            val shouldOverrideUrl = url != null &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                            || (request != null && !request.isRedirect))

            if (shouldOverrideUrl) {
                try {
                    with(Intent(Intent.ACTION_VIEW, Uri.parse(url))) {
                        fragment.startActivity(this)
                    }
                } catch (e: Exception) {
                    // If starting the activity throws, returning false lets the WebView load the
                    // url itself.
                    return false
                }
            }

            return shouldOverrideUrl
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_config_webview_message, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        val webView: WebView = requireView().findViewById(ViewIds.webView)
        with(webView.settings) {
            builtInZoomControls = true
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        webView.webViewClient = WebUrlOverrideClient(this@ConfigWebViewFragment)

        with(arguments?.getParcelable<AppConfigMessage.Web>("content")!!) {
            webView.loadUrl(this.url)
        }
    }
}
