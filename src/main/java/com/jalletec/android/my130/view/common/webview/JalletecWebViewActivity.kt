/*
 * Hosts a custom web view that loads the URL from the intent extras, under a toolbar titled from
 * the extras. The web view reports back through the listener methods. A server call records the
 * section name in functionName and passes the URL to WebViewModel.open, whose resultLiveData is
 * observed through a DispatchingCallback bound to this activity. A request to show an app screen
 * closes the activity, and several listener callbacks are left empty.
 */
package com.jalletec.android.my130.view.common.webview

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.BaseActivity
import unnamed.DispatchingCallback
import unnamed.ViewIds
import unnamed.WebViewModel

class JalletecWebViewActivity : BaseActivity(), JalletecWebView.WebViewListener {
    override fun getLayoutId(): Int = R.layout.activity_jalletec_webview

    private companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * When absent, nothing is loaded and the activity is never registered as the web view's
     * listener, so none of the callbacks below fire.
     */
    private val url: String? by lazy {
        intent?.extras?.getString("WEBVIEW_URL")
    }

    private val title: String? by lazy {
        intent?.extras?.getString("WEBVIEW_TITLE")
    }

    private val viewModel: WebViewModel by lazy {
        getViewModel<WebViewModel>()
    }

    /**
     * Holds the section name of the latest server call. It is null before any call, or when the
     * web view passes none.
     */
    var functionName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val myToolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(myToolbar)

        supportActionBar?.let {
            it.title = it.title
            it.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorPrimary)))
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Set toolbar title
        supportActionBar?.title = title

        // Loading and listener registration happen only when a URL was supplied.
        url?.also {
            findViewById<JalletecWebView>(ViewIds.jalletec_webView_custom).apply {
                loadUrl(it)
                listener = this@JalletecWebViewActivity
            }
        }

        // Observe model
        viewModel.apply {
            // The observer is tied to this activity's lifecycle, so LiveData delivers results only
            // while the activity is started and drops the observer once it is destroyed.
            resultLiveData.observe(this@JalletecWebViewActivity, DispatchingCallback(20, this@JalletecWebViewActivity))
        }
    }

    /**
     * The code argument is ignored; only the URL and section name are used.
     */
    override fun onServerCall(url: String, code: Int, sectionName: String?) {
        functionName = sectionName

        viewModel.open(url)
    }

    /**
     * Every way out of this screen goes through here, whether back/up navigation or
     * onShowAppScreen. So the caller always receives RESULT_OK.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onLogoff() {
    }

    /**
     * The safe call makes this a no-op if no view with this id exists in the current layout.
     */
    override fun onLongOperationStart() {
        findViewById<JalletecWebView>(ViewIds.recharge_webView)?.setProgressBarVisible(true)
    }

    override fun onLongOperationEnd() {
        findViewById<JalletecWebView>(ViewIds.recharge_webView)?.setProgressBarVisible(false)
    }

    override fun onWebViewResize(
        anchor: Int,
        rel: Int,
        newHeight: Int,
        progressVisible: Boolean
    ) {
    }

    override fun onShowAppScreen(sectionName: String) {
        finish()
    }

    override fun onRefreshAsset() {
    }

    override fun onCustomEvent(event: String?, data: String?) {
    }
}
