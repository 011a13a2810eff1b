package unnamed

import android.webkit.WebView
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import java.io.Serializable
import java.net.URLEncoder

class WebViewRunnable : Runnable {
    private val webView: WebView
    private val functionName: String?
    private val obj: Serializable?
    private val jalletecWebView: JalletecWebView
    private val mode: Int

    constructor(webView: WebView, functionName: String?, result: Serializable?,jalletecWebView: JalletecWebView,i:Int) {

        this.webView = webView
        this.functionName= functionName;
        this.obj = result;
        this.jalletecWebView = jalletecWebView;
        this.mode= i
    }

    constructor(webView: WebView,jalletecWebView: JalletecWebView, functionName: String?, jsonString: String?)
    {
        this.webView = webView
        this.functionName= functionName;
        this.obj = jsonString;
        this.jalletecWebView = jalletecWebView;
        this.mode= 1

    }



    override fun run() {
        when (mode) {
            // Hands the server response to the page's JavaScript callback.
            0 -> {
                webView.loadUrl("javascript:serverWakFunctionResponse('" + this.functionName + "', " + (obj as String) + ")")
                jalletecWebView.setProgressBarVisible(false)
            }
            // Loads the URL, replacing any previous extra parameters.
            1 -> {
                val s = this.functionName ?: ""
                val retString = if (this.obj == null) s else jalletecWebView.findViewById<WebView>(ViewIds.jalletec_webView).url
                var str = retString ?: ""
                if (str.indexOf("?", 0, false) == -1) {
                    str = "$str?"
                }
                val obj2: String? = this.obj as String?
                if (obj2 != null) {
                    val indexOf = str.indexOf("&expars=1&", 0, false)
                    if (indexOf > -1) {
                        str = str.substring(0, indexOf)
                    }
                    str += "&expars=1&$obj2"
                }
                webView.loadUrl(str)
            }
            // Builds the query of a server call and passes it to the listener.
            else -> {
                val url = webView.url
                var params = "&function=" + this.functionName
                val result = this.obj as Array<String>
                for (s: String in result) {
                    val j2 = s.isNotEmpty() && s.indexOf('=', 0, false) != - 1
                    if (j2) {
                        // Split at the first equals sign only, so a value keeps its own.
                        val object1 = s.split("=".toRegex(), 2).dropLastWhile {
                            it.isEmpty()
                        }
                                .toTypedArray()
                        if (object1.size == 1) {
                            params += "&${object1[0]}="
                        } else {
                            params += "&${object1[0]}=${URLEncoder.encode(object1[1],"UTF-8")}"
                        }
                    }
                }

                val query = url?.substring(url.indexOf('?', 0, false) + 1)
                jalletecWebView.listener?.onServerCall("$query$params",this.jalletecWebView.id ,functionName)
            }
        }
    }

}
