/*
 * Both public constructors feed one private constructor, which maps their arguments onto width,
 * height, anchor and kind; run then either forwards the sizes to the view's listener or rewrites
 * the layout params of the screen's web view.
 */
package unnamed

import android.view.View
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView

/**
 * Resizes a web view on its own queue. Built by a [JalletecWebView] (kind 0), it tells the view's
 * listener the size the page asked for. Built by a screen, it sizes that screen's web view:
 * [width] always, [height] as it is when [absolute], else added to the current height; the view
 * then shows without scroll bars. Kind 1 is [MyCheckFragment], any other [MyConsumptionsFragment].
 */
class WebViewResizeRunnable private constructor(
    private val host: Any,
    private val absolute: Boolean,
    private val width: Int,
    private val height: Int,
    private val anchor: Int,
    private val kind: Int
) : Runnable {

    /** The page's request: [anchor] and [rel] as it sends them, and the [newHeight] it wants. */
    constructor(webView: JalletecWebView, anchor: Int, rel: Int, newHeight: Int) :
        this(webView, false, rel, newHeight, anchor, 0)

    /**
     * Callers pass height before width, and the two are swapped here into the primary
     * constructor's width, height order, with anchor set to 0.
     */
    constructor(fragment: BaseFragment, absolute: Boolean, height: Int, width: Int, kind: Int) :
        this(fragment, absolute, width, height, 0, kind)

    override fun run() {
        if (kind == 0) {
            (host as JalletecWebView).listener?.onWebViewResize(anchor, width, height, false)
            return
        }
        val fragment = host as BaseFragment
        val webViewId = if (kind == 1) R.id.my_check_webview else R.id.my_consumptions_webview
        // Nothing happens if the fragment has no view yet or if the web view is not found in it.
        val webView = fragment.view?.findViewById<JalletecWebView>(webViewId) ?: return
        // Assigning the params back, rather than only editing them, makes the view lay itself out
        // again; for example, a current height of 300 plus a relative 50 becomes 350.
        webView.layoutParams = webView.layoutParams.apply {
            this.width = this@WebViewResizeRunnable.width
            this.height = if (absolute) this@WebViewResizeRunnable.height else this.height + this@WebViewResizeRunnable.height
        }
        // The view is made visible only after its new size is set.
        webView.isScrollable = false
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.visibility = View.VISIBLE
    }
}
