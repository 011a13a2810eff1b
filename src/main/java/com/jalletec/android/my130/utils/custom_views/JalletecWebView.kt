/*
 * Hosts a WebView inside a RelativeLayout and exposes a JavaScript bridge through which the loaded
 * page asks the app to navigate, show dialogs and toasts, call server functions, open other apps
 * and resize the view. Bridge calls arrive off the main thread, so anything that touches the
 * WebView is posted to it as a runnable, while listener callbacks are called directly. Results
 * travel back through notifyEvent, which wraps a server response in JSON, and postResponse, which
 * the dialog feedback objects also use. Child views are looked up once and kept in a cache that
 * every method reads through findCachedView.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar

import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.my130.R

import java.io.File
import java.util.concurrent.FutureTask

import unnamed.JalletecWebViewClient
import unnamed.WebViewResizeRunnable
import unnamed.ConfirmDialogFragment
import unnamed.WebViewBackKeyListener
import unnamed.BaseActivity
import unnamed.SatispayRechargeRunnable
import unnamed.ViewIds
import unnamed.ErrorDialogFragment
import unnamed.WebViewRunnable

class JalletecWebView(context: Context, attrs: AttributeSet?): RelativeLayout(context, attrs, 0, 0) {

    /**
     * Callbacks the host screen implements; the bridge methods call them directly on the bridge's
     * thread, so an implementation that touches UI must move to the main thread itself.
     */
    interface WebViewListener {
        fun onLogoff()
        fun onShowAppScreen(screenName:String)
        fun onRefreshAsset()
        fun onServerCall(query: String, webViewId: Int, functionName: String?)
        fun onCustomEvent(eventType: String?, eventValue: String?)
        fun onBackPressed()
        fun onLongOperationStart()
        fun onLongOperationEnd()
        fun onWebViewResize(anchor: Int, rel: Int, newHeight: Int, progressVisible: Boolean)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }



    /**
     * Maps a view id to its child view so repeated lookups skip findViewById; it fills lazily and
     * only with views that were found.
     */
    private val viewCache = mutableMapOf<Int, View>()

    var listener: WebViewListener? = null

    /**
     * Whether the page scrolls inside the view; a screen that sizes the view to the whole page
     * turns it off, so the screen scrolls instead.
     */
    var isScrollable: Boolean = true
        set(value) {
            // The field is stored even when the WebView can't be found, so the value read back
            // always reflects the last assignment.
            field = value
            (findCachedView(ViewIds.jalletec_webView) as WebView?)?.isNestedScrollingEnabled = value
        }

    init {

        // Inflation must come first: every later lookup in init goes through findCachedView, which
        // only finds children once they are attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.jalletec_webview, this, true)


        // The bar starts hidden; callers show it through setProgressBarVisible.
        setProgressBarVisible(false)

        (findCachedView(ViewIds.jalletec_webView) as WebView).let { asWebView ->
            asWebView.setOnKeyListener(WebViewBackKeyListener(this))
            // JavaScript must be on for the bridge to be reachable, and with LOAD_NO_CACHE plus
            // the clearCache below, each load fetches fresh content.
            asWebView.settings.run {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            asWebView.clearCache(true)
            // The page reaches the JsBridge methods through a global object with this name; only
            // methods marked @JavascriptInterface are exposed to it.
            asWebView.addJavascriptInterface(JsBridge(), "WebAppToolkit")
            asWebView.webViewClient = JalletecWebViewClient(this@JalletecWebView)
        }
    }

    /**
     * Methods here run on the WebView's bridge thread rather than the main thread, which is why
     * any step that needs the WebView is wrapped in a runnable and posted to it.
     */
    inner class JsBridge {

        /**
         * Shared by addUrlParams (null url) and gotoUrl (null extraparams); nothing happens when
         * the WebView can't be found.
         */
        fun loadUrlWithParams(url: String?, extraparams: String?) {
            Log.d("WebAppToolkit", "loadUrl")
            (findCachedView(ViewIds.jalletec_webView) as WebView?)?.let {
                it.post(WebViewRunnable(it, this@JalletecWebView, url, extraparams))
            }
        }

        // Aggiunge dei parametri (una sottostringa dell'indirizzo) all'indirizzo corrente.
        @JavascriptInterface
        fun addUrlParams(extraparams: String): Boolean {
            Log.d("WebAppToolkit", "addUrlParams")
            // Reports true once the request is queued, not once the page has loaded.
            loadUrlWithParams(null, extraparams)
            return true
        }

        @JavascriptInterface
        fun invokeServerFunction(function: String, params: Array<String>): Boolean {
            Log.d("WebAppToolkit", "invokeServerFunction $function")
            (findCachedView(ViewIds.jalletec_webView) as WebView?)?.let {
                // The call is queued and answered later: the result reaches the page through
                // notifyEvent and postResponse, so the true returned here only means it was
                // posted.
                it.post(WebViewRunnable(it, function, params, this@JalletecWebView, 2))
            }
            return true
        }

        @JavascriptInterface
        fun getAppVersionRunning(): String {
            return "3.30.1"
        }

        @JavascriptInterface
        fun gotoUrl(url: String?): Boolean {
            Log.d("WebAppToolkit", "gotoUrl")
            // A null url returns false and loads nothing.
            if (url != null) {
                loadUrlWithParams(url, null)
                return true
            }
            return false
        }

        @JavascriptInterface
        fun getDeviceInfo(): String = "OS${System.getProperty("os.version")}-${Build.VERSION.INCREMENTAL} D:${Build.DEVICE} B:${Build.BRAND} F:${Build.MANUFACTURER} M:${Build.MODEL} P:${Build.PRODUCT}"

        @JavascriptInterface
        fun messageBox(title: String?, message: String?, btn_not_exit: String?, btn_exit: String?): Boolean {
            Log.d("WebAppToolkit", "messageBox")
            // Title, message and first button are required; any of them null or empty returns
            // false and shows nothing.
            if (title == null || message == null || title.isEmpty() || message.isEmpty() || btn_not_exit == null || btn_not_exit.isEmpty())
                return false

            // A non-empty second button picks the two-button dialog, whose buttons each report
            // their own label back to the page; otherwise a one-button confirm dialog reports
            // btn_not_exit when confirmed.
            val dialogFragment = if (btn_exit != null && btn_exit.isNotEmpty()) {
                ErrorDialogFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "MESSAGE_DIALOG_DESCRIPTION" to message,
                        "MESSAGE_DIALOG_TITLE" to title,
                        "MESSAGE_DIALOG_KO_BUTTON" to btn_not_exit,
                        "MESSAGE_DIALOG_OK_BUTTON" to btn_exit
                    )
                    this.koCallback = MessageDialogKoFeedback(this@JalletecWebView, message, btn_not_exit)
                    this.okCallback = MessageDialogOkFeedback(this@JalletecWebView, message, btn_exit)
                }
            }
            else {
                ConfirmDialogFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "DESCRIPTION" to message,
                        "MESSAGE_DIALOG_TITLE" to title
                    )
                    this.onConfirmAction = SimpleDialogFeedback(this@JalletecWebView, message, btn_not_exit)
                }
            }

            (context as? BaseActivity)?.let {
                // Only shown when hosted in a BaseActivity; in any other context nothing is
                // displayed, yet the method still returns true.
                dialogFragment.show(it.supportFragmentManager, "Message Dialog")
            }

            return true
        }

        // messageHtmlBox
        @JavascriptInterface
        fun messageHtmlBox(title: String, msg: String, butOK: String, butKO: String): Boolean {
            Log.d("WebAppToolkit", "messageHtmlBox")
            // viene supportata come la messageBox
            return messageBox(title, msg, butOK, butKO)
        }

        // logoff
        @JavascriptInterface
        fun doLogoff(): Boolean {
            Log.d("WebAppToolkit", "doLogoff")
            listener?.onLogoff()
            return true
        }

        // refreshAsset
        @JavascriptInterface
        fun refreshAsset(): Boolean {
            Log.d("WebAppToolkit", "refreshAsset")
            listener?.onRefreshAsset()
            return true
        }

        // longOperationTerminated
        @JavascriptInterface
        fun longOperationTerminated(): Boolean {
            Log.d("WebAppToolkit", "longOperationTerminated")
            listener?.onLongOperationEnd()
            return true
        }

        // doSatispayRecharge
        @JavascriptInterface
        fun doSatispayRecharge(phone: String, amount: String): Boolean
        {
            Log.d("WebAppToolkit", "doSatispayRecharge")

            return try {
                // Parsed only to check that amount is a whole number, and the result is discarded:
                // "10" passes, while "10.5" or "" throws and takes the catch branch.
                Integer.parseInt(amount)
                (findCachedView(ViewIds.jalletec_webView) as WebView?)?.let {
                    it.post(SatispayRechargeRunnable(this@JalletecWebView, phone, amount, 4))
                }
                // True even when the WebView is missing and nothing was posted.
                true
            } catch(e: NumberFormatException) {
                (context as? BaseActivity)?.let {
                    ConfirmDialogFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "DESCRIPTION" to it.getString(R.string.satispay_recharge_select_amount_error),
                            "MESSAGE_DIALOG_TITLE" to it.getString(R.string.warning)
                        )
                        it.let{
                            this.show(it.supportFragmentManager, "Error Dialog")
                        }
                    }
                }
                // Tells the page the recharge was not started; the warning dialog appears only
                // under a BaseActivity.
                false
            }
        }

        // startLongOperation
        @JavascriptInterface
        fun startLongOperation(): Boolean {
            Log.d("WebAppToolkit", "startLongOperation")
            listener?.onLongOperationStart()
            return true
        }

        // showAppScreen
        @JavascriptInterface
        fun showAppScreen(screenName: String?): Boolean {
            Log.d("WebAppToolkit", "showAppScreen")
            // A null or empty name returns false without calling the listener.
            if (screenName.isNullOrEmpty())
                return false

            listener?.onShowAppScreen(screenName)
            return true
        }

        // getOSType
        @JavascriptInterface
        fun getOSType(): String = "Android"


        // getUserInfo
        @JavascriptInterface
        fun getUserInfo(): String {
            // Returns the current page address, or an empty string when the WebView has none.
            return (findCachedView(ViewIds.jalletec_webView) as WebView).let {
                // The page calls in on the bridge's thread; the web view is read on the main thread.
                val url = FutureTask { it.url ?: "" }
                // Running inline on the main thread matters: posting there and then blocking on
                // get() would wait for a task the blocked main thread could never run.
                if (Looper.myLooper() == Looper.getMainLooper()) url.run() else it.post(url)
                url.get()
            }
        }

        // invokeSystemApp
        @JavascriptInterface
        fun invokeSystemApp(URI: String, uritype: String, chooserTitle: String, selectionErrorMsg: String): Boolean {
            Log.d("WebAppToolkit", "invokeSystemApp")
            var target : Intent? = null
            // An empty uritype treats URI as an address to view; any other value treats it as a
            // local file path, shared through FileProvider with uritype as its MIME type.
            if (uritype.isEmpty()) {
                target = Intent(Intent.ACTION_VIEW)
                target.data = Uri.parse(URI)
            } else {
                val path = FileProvider.getUriForFile(context, "com.jalletec.android.my130", File(URI))
                context.grantUriPermission(context.packageName, path, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                target = Intent(Intent.ACTION_VIEW)
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                target.setDataAndType(path, uritype)
            }
            // NO_HISTORY keeps the opened activity out of the back stack, so leaving it does not
            // return to it.
            target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            // An empty chooser title falls back to the app's own select_application string.
            val title = if (chooserTitle.isEmpty()) context.getString(R.string.select_application) else chooserTitle
            val intent = Intent.createChooser(target, title)
            try {
                ContextCompat.startActivity(context, intent, null)
            } catch (e: ActivityNotFoundException) {
                // Instruct the user to install a PDF reader here, or something
                if (!selectionErrorMsg.isEmpty()) {
                    Toast.makeText(context, selectionErrorMsg, Toast.LENGTH_SHORT).show()
                }
            }
            // Reports true even when no app could handle the intent; only the optional toast
            // signals that case.
            return true
        }

        // resizeWebView
        @JavascriptInterface
        fun resizeWebView(anchor: Int, rel: Int, newHeight: Int) {
            Log.d("WebAppToolkit", "resizeWebView $newHeight")
            (findCachedView(ViewIds.jalletec_webView) as WebView?)?.let {
                // Sizing is done on the main thread by the posted runnable; this method returns
                // nothing to the page.
                it.post(WebViewResizeRunnable(this@JalletecWebView, anchor, rel, newHeight))
            }
        }

        // showQuickMessage
        @JavascriptInterface
        fun showQuickMessage(message: String?): Boolean {
            Log.d("WebAppToolkit", "showQuickMessage")
            // Null or empty messages show no toast and return false.
            return if (message != null && message.isNotEmpty()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                true
            }
            else
                false
        }

    }

    //receive response from function call
    fun notifyEvent(functionName: String, response: GenericWebViewResponse) {
        // Builds the envelope the page expects. With ok true, function "f" and response "{}" it
        // yields { "ok":"true", "data": { "function": "f", "response": {}} }; response is inserted
        // as raw JSON, unquoted.
        val responseString = StringBuilder().apply {
            append("{ \"ok\":\"")
            append(response.ok)
            append("\", \"data\": { \"function\": \"")
            append(functionName)
            append("\", \"response\": ")

            //the response must be a valid json
            //if is invalid set a null string
            append(if(response.response.isNotEmpty()) response.response else null)
            // An empty response goes through append with a null String, which writes the literal
            // null, so the result is still valid JSON.
            append("} }")
        }.toString()

        Log.d("notifyEvent", "function  $functionName response $responseString")

        //send response to javascript
        postResponse(functionName, responseString)
    }

    /**
     * The non-null cast throws if the layout has no WebView, so this must only be called on an
     * inflated view.
     */
    fun loadUrl(url: String) {
        (findCachedView(ViewIds.jalletec_webView) as WebView).let {
            it.loadUrl(url)
        }
    }

    /**
     * Single exit point for data sent to the page; posting means it runs on the main thread
     * whichever thread calls it, and nothing is sent if the WebView is missing.
     */
    fun postResponse(functionName: String, response: String) {
        (findCachedView(ViewIds.jalletec_webView) as WebView?)?.let {
            it.post(WebViewRunnable(it, functionName, response, this, 0))
        }
    }

    fun setProgressBarVisible(isVisible: Boolean) {
        // ContentLoadingProgressBar delays show and holds the bar for a minimum time before hide,
        // so quick toggles don't flicker.
        if (isVisible)
            (findCachedView(ViewIds.jalletec_webView_progressBar) as ContentLoadingProgressBar).let { it.show() }
        else
            (findCachedView(ViewIds.jalletec_webView_progressBar) as ContentLoadingProgressBar).let { it.hide() }
    }

    /**
     * Replaces the JalletecWebViewClient set in init.
     */
    fun setWebViewClient(client: WebViewClient) {
        (findCachedView(ViewIds.jalletec_webView) as WebView?)?.let {
            it.webViewClient = client
        }

    }

    // looks up a child view by id and caches it
    fun findCachedView(@IdRes id:Int) : View? {
        // A cache hit returns at once; on a miss the result of findViewById is stored only when
        // non-null, so a missing id is searched again on every call.
        return viewCache.getOrElse(id) {
            findViewById<View?>(id)?.let {
                viewCache[id] = it
                it
            }
        }
    }


}
