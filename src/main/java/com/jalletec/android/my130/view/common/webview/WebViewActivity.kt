/*
 * Shows a plain WebView with JavaScript enabled, loading the URL from the intent extras under a
 * toolbar titled from the extras. A custom WebViewClient decides, for each navigation, whether it
 * stays in the view or is handed to another app. Web links stay inside unless EXTERNAL_NAVIGATION
 * is set, while other schemes always go to an ACTION_VIEW intent. Page start and finish switch the
 * loading state through setLoading.
 */
package com.jalletec.android.my130.view.common.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.jalletec.android.my130.R
import unnamed.BaseActivity
import unnamed.ViewIds

class WebViewActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_webview

    private companion object {
        const val DEFAULT_CODE = 0
    }

    private val url: String? by lazy {
        intent?.extras?.getString("WEBVIEW_URL")
    }

    private val title: String? by lazy {
        intent?.extras?.getString("WEBVIEW_TITLE")
    }

    /**
     * A missing extras bundle gives null, which is not equal to true. A missing key gives false.
     * Either way, in-app navigation is the default.
     */
    private val externalNavigation: Boolean by lazy {
        intent?.extras?.getBoolean("EXTERNAL_NAVIGATION") == true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val myToolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(myToolbar)

        supportActionBar?.let {
            it.title = title
            it.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorPrimary)))
            it.setDisplayHomeAsUpEnabled(true)
        }

        url?.also {
            findViewById<WebView>(ViewIds.webview).apply {
                settings.javaScriptEnabled = true
                webViewClient = object: WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                        if (url == null)
                            return false

                        if ((url.startsWith("http://") ||
                                    url.startsWith("https://")) &&
                            !externalNavigation)
                            return false

                        return try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            view.context.startActivity(intent)
                            true
                        } catch (ex: Exception) {
                            return false
                        }
                    }

                    override fun onPageStarted(
                        view: WebView?,
                        url: String?,
                        favicon: Bitmap?
                    ) {
                        super.onPageStarted(view, url, favicon)
                        setLoading(true)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        setLoading(false)
                        super.onPageFinished(view, url)
                    }
                }
                // The client is installed before this call, so the first page's start and finish
                // already update the loading state.
                loadUrl(it)
            }
        }
    }
}
