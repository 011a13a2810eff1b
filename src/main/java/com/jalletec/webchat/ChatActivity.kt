/*
 * Abstract web-chat screen: a subclass supplies the ChatConfig and shows errors. onCreate sets up
 * the WebView and the spinner. It then fetches a (uuid, key) pair on an IO coroutine, encrypts the
 * account number from the intent and loads the chat URL on the main thread. The page can close the
 * screen by requesting BACK_URL. It can pick files through the system chooser, and that result
 * returns through onActivityResult into the saved callback. It can also start downloads through
 * DownloadManager, asking for storage permission first on API 23 to 28. fileCallback and
 * downloadUrl carry state from WebView callbacks to those later results.
 */
package com.jalletec.webchat

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.jalletec.webchat.databinding.ActivityWebChatBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

abstract class ChatActivity : AppCompatActivity() {

    companion object {
        /**
         * The two request codes must stay distinct, because onActivityResult and
         * onRequestPermissionsResult dispatch on them.
         */
        private const val REQUEST_CODE_PERMISSIONS = 100
        private const val REQUEST_CODE_ATTACH_FILE = 101

        /**
         * Checked and requested only when API is 23 to 28 (see the download listener).
         */
        private val REQUIRED_PERMISSIONS = arrayOf(WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Called from the viewModel initializer during base-class construction, before any subclass
     * property is initialized and before onCreate. An override must not depend on either.
     */
    abstract fun getConfig(): ChatConfig

    /**
     * Set in onCreate; hideLoading or the coroutine touching it earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWebChatBinding
    val viewModel = ChatViewModel(getConfig())

    /**
     * The page's pending file-input callback. It is kept only until the chooser result arrives,
     * then cleared.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Remembered so the download can still run after the asynchronous permission answer.
     */
    private var downloadUrl: String? = null
    /**
     * Null when the intent has no such extra; read once, on first use in onCreate.
     */
    private val accountNumber by lazy {
        intent?.extras?.getString(KEY_ACCOUNT_NUMBER)
    }

    /**
     * True only if every listed permission is granted.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Does nothing when no URL was stored. The file name is guessed from the URL alone, and the
     * file is saved to the public Downloads folder with a notification on completion. Failures are
     * only logged.
     */
    private fun downloadFile() {
        downloadUrl?.let { url ->
            try {

                val downloadManager =
                    getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                val fileName = URLUtil.guessFileName(url, null, null)
                val request = DownloadManager.Request(url.toUri())
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    .setTitle(fileName)

                // If the system service is missing, nothing is enqueued and no error is raised.
                downloadManager?.enqueue(request)

            } catch (e: Exception) {
                Log.e("chat", "Error enqueuing a file download", e)
            }
        }
    }

    /**
     * Called from the main thread in the flows here: after a key failure and after a denied
     * permission.
     */
    abstract fun onError(message: String)

    private fun encryptAccountNumberAndShowChat(accountNumber: String) {

        CoroutineScope(IO).launch {
            // first is the uuid sent with the data and second is the key used to encrypt.
            val publicKey = ChatApiClientUtil.getPublicKey()
            val uuid = publicKey.first
            val pKey = publicKey.second

            // An empty key ends the flow: the spinner is hidden, onError is raised, and no page is
            // loaded.
            if (pKey.isEmpty()) {
                launch(Main) {
                    hideLoading()
                    onError(getString(R.string.support_chat_bot_error))
                }

                return@launch
            }

            // Encryption runs on the IO dispatcher; only the UI work switches to Main.
            val encryptedAccountNumber = viewModel.encryptAccountNumber(accountNumber, pKey)

            launch(Main) {
                Log.d("chat", "Launching web chat with encoded data: $encryptedAccountNumber")
                // The chat receives "uuid,encryptedAccountNumber" through the URL the view model
                // builds.
                binding.webview.loadUrl(viewModel.getWebChatUrl("$uuid,$encryptedAccountNumber"))
            }
        }
    }

    internal fun hideLoading() {
        binding.progress.visibility = View.GONE
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_ATTACH_FILE) {
            if (resultCode == RESULT_OK) {
                // Several files come as clip data; a result without any answers null, so the
                // page's file input is not left waiting.
                val clip = data?.clipData
                val uris = if (clip != null) Array(clip.itemCount) { clip.getItemAt(it).uri } else data?.data?.let { arrayOf(it) }
                fileCallback?.onReceiveValue(uris)
            } else {
                fileCallback?.onReceiveValue(null)
            }
            // Cleared so that a later result cannot call a callback that was already answered.
            fileCallback = null
        } else {
            // Other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webview.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Clearing disk files too means each launch fetches the chat page afresh.
            clearCache(true)

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoading()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Errors also hide the spinner, so it does not stay visible when the page
                    // never finishes.
                    hideLoading()
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // A request to BACK_URL means the chat page asks to be closed
                    if (request?.url.toString().startsWith(BACK_URL)) {
                        finish()
                    }

                    // The request is not blocked: the default (null) lets the WebView load it
                    // normally, even while finishing.
                    return super.shouldInterceptRequest(view, request)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    fileCallback = filePathCallback
                    // Started by the activity, which takes the result; the web view has its own.
                    this@ChatActivity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_ATTACH_FILE)
                    // Returning true tells the WebView the chooser is handled and the callback
                    // will be answered later.
                    return true
                }
            }
            setDownloadListener { url, _, _, _, _ ->
                downloadUrl = url
                // Runtime permissions start at API 23. From API 29 the request is skipped and the
                // download starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !allPermissionsGranted()) requestPermissions(
                    REQUIRED_PERMISSIONS,
                    REQUEST_CODE_PERMISSIONS
                )
                else downloadFile()
            }
        }

        showLoading()
        // A missing account number is sent as an empty string rather than stopping the flow.
        encryptAccountNumberAndShowChat(accountNumber ?: "")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Rechecks the live permission state instead of reading grantResults. On denial, the
            // stored URL stays but nothing is downloaded.
            if (allPermissionsGranted()) {
                downloadFile()
            } else {
                onError(getString(R.string.permission_not_granted))
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
