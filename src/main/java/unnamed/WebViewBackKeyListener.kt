/*
 * On a back key press, when the view receiving the key can go back, hands the event to the wrapped
 * JalletecWebView's listener and consumes it. Any other key or action passes on.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.jalletec.android.my130.utils.custom_views.JalletecWebView

class WebViewBackKeyListener(private val webView: JalletecWebView) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            (v as WebView).run {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        if (canGoBack()) {
                            webView.listener?.onBackPressed()
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
}
