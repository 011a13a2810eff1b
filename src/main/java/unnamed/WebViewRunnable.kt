/*
 * Runs one WebView action chosen by mode. Mode 0 calls the page's response callback, mode 1 loads
 * a URL with optional extra parameters, and any other mode turns name=value strings into a query
 * and reports it to the listener. payload holds a JSON string, the extra parameters or a string
 * array, depending on mode.
 */
package unnamed

import android.webkit.WebView
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import java.io.Serializable
import java.net.URLEncoder

class WebViewRunnable : Runnable {
    private val webView: WebView
    private val functionName: String?
    private val payload: Serializable?
    private val jalletecWebView: JalletecWebView
    private val mode: Int

    constructor(webView: WebView, functionName: String?, result: Serializable?,jalletecWebView: JalletecWebView,mode:Int) {

        this.webView = webView
        this.functionName= functionName;
        this.payload = result;
        this.jalletecWebView = jalletecWebView;
        this.mode= mode
    }

    constructor(webView: WebView,jalletecWebView: JalletecWebView, functionName: String?, jsonString: String?)
    {
        this.webView = webView
        this.functionName= functionName;
        this.payload = jsonString;
        this.jalletecWebView = jalletecWebView;
        this.mode= 1

    }



    override fun run() {
        when (mode) {
            // Hands the server response to the page's JavaScript callback.
            0 -> {
                // The payload goes in unquoted, as a JavaScript expression, while the function
                // name is single-quoted.
                webView.loadUrl("javascript:serverWakFunctionResponse('" + this.functionName + "', " + (payload as String) + ")")
                jalletecWebView.setProgressBarVisible(false)
            }
            // Loads the URL, replacing any previous extra parameters.
            1 -> {
                val pageUrl = this.functionName ?: ""
                // With no payload, functionName is loaded as the URL. Otherwise functionName is
                // ignored and the extras are applied to the URL the inner WebView currently shows.
                val retString = if (this.payload == null) pageUrl else jalletecWebView.findViewById<WebView>(ViewIds.jalletec_webView).url
                var str = retString ?: ""
                // A URL without "?" gets one, so the appended "&" parameters land in the query.
                if (str.indexOf("?", 0, false) == -1) {
                    str = "$str?"
                }
                val extraParams: String? = this.payload as String?
                if (extraParams != null) {
                    // For example, "p?a=1&expars=1&x=2" with extras "y=3" is cut to "p?a=1" and
                    // becomes "p?a=1&expars=1&y=3".
                    val indexOf = str.indexOf("&expars=1&", 0, false)
                    if (indexOf > -1) {
                        str = str.substring(0, indexOf)
                    }
                    str += "&expars=1&$extraParams"
                }
                webView.loadUrl(str)
            }
            // Builds the query of a server call and passes it to the listener.
            else -> {
                val url = webView.url
                var params = "&function=" + this.functionName
                val result = this.payload as Array<String>
                for (param: String in result) {
                    // Empty strings and strings without "=" are skipped.
                    val isParameter = param.isNotEmpty() && param.indexOf('=', 0, false) != - 1
                    if (isParameter) {
                        // Split at the first equals sign only, so a value keeps its own.
                        val keyValue = param.split("=".toRegex(), 2).dropLastWhile {
                            it.isEmpty()
                        }
                                .toTypedArray()
                        // One part remains only for a bare "key=", because dropLastWhile removes
                        // the empty value; it is sent as "&key=".
                        if (keyValue.size == 1) {
                            params += "&${keyValue[0]}="
                        } else {
                            params += "&${keyValue[0]}=${URLEncoder.encode(keyValue[1],"UTF-8")}"
                        }
                    }
                }

                // If the URL has no "?", indexOf gives -1, so the whole URL is used as the query.
                val query = url?.substring(url.indexOf('?', 0, false) + 1)
                jalletecWebView.listener?.onServerCall("$query$params",this.jalletecWebView.id ,functionName)
            }
        }
    }

}
