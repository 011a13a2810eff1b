/*
 * Shows the invoice payment page in a web view and relays the page's callbacks. The page URL is
 * built from three values: the invoice chosen in the activity-shared invoice view model, and the
 * offer and login held in the shared offer view model. Web view callbacks may not arrive on the
 * main thread, so each one is posted to the web view before it touches the UI. The page's server
 * calls go through paymentViewModel, and its webViewResult is observed for the answers.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.os.bundleOf

import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoiceWebViewFragment : BaseFragment(), JalletecWebView.WebViewListener {
    private val invoiceListViewModel: InvoicesViewModel by sharedViewModel()

    /**
     * If the view is gone, getView() is null and the call is dropped. The message is stored as the
     * function name and the url is used as the query.
     */
    override fun onServerCall(url: String, status: Int, errorMessage: String?) {
        getView()?.findViewById<JalletecWebView>(R.id.invoice_payment_webView)?.post {
            runServerCall(errorMessage, url)
        }
    }

    override fun onLogoff() {}

    override fun onShowAppScreen(sectionName: String) {}
    /**
     * Loading start and end are both posted in the same way, so setLoading(true) and
     * setLoading(false) run in the order they arrive.
     */
    override fun onLongOperationEnd() {
        getView()?.findViewById<JalletecWebView>(R.id.invoice_payment_webView)?.post {
            setLoading(false)
        }
    }

    override val layoutId: Int = R.layout.fragment_invoice_payment

    /**
     * This is built lazily with no locking, so it must only be read on the main thread, after the
     * fragment is attached.
     */
    override val screenTitle: String by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.invoice_payment) }

    override fun onBackPressed() {
        // Going back adds a fresh detail fragment with empty arguments on top of home_container.
        // It does not pop this fragment.
        val detailFragment = InvoiceDetailFragment::class.java.newInstance().apply { arguments = bundleOf() }
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.home_container, detailFragment, InvoiceDetailFragment::class.java.toString())
            ?.commit()
    }

    override fun onLongOperationStart() {
        getView()?.findViewById<JalletecWebView>(R.id.invoice_payment_webView)?.post {
            setLoading(true)
        }
    }

    private val offerViewModel: OfferWebViewModel by sharedViewModel()
    private val paymentViewModel: InvoiceUrlViewModel by viewModel()

    /**
     * Holds the name of the last server call's function. A null name is stored as "".
     */
    var functionName = ""

    override fun onRefreshAsset() {}

    override fun onCustomEvent(id: String?, message: String?) {}

    override fun onWebViewResize(status: Int, width: Int, height: Int, visible: Boolean) {
        getView()?.findViewById<JalletecWebView>(R.id.invoice_payment_webView)?.post {
            resizeWebView(status, width, visible)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val webView = requireView().findViewById<JalletecWebView>(R.id.invoice_payment_webView)
        webView.listener = this

        webView.loadUrl(
            paymentViewModel.buildInvoiceUrl(
                invoiceListViewModel.selectedInvoice?.InvoiceNumber,
                offerViewModel.selectedOffer,
                offerViewModel.loginResponse
            )
        )
        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A load error calls onWebViewResize with visible false, which hides the web view.
                onWebViewResize(0, 0, R.id.invoice_payment_webView, false)
            }
        })

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed
        // rather than when the fragment is.
        paymentViewModel.webViewResult.observe(viewLifecycleOwner, DispatchingCallback(22, this))

        offerViewModel.selectedOfferResult.observe(viewLifecycleOwner) { }

    }

    /**
     * Runs the page's server call [query] and keeps [function], the name its answer is handed back
     * under.
     */
    private fun runServerCall(function: String?, query: String) {
        functionName = function.orEmpty()
        paymentViewModel.execute(paymentViewModel.genericWebViewUseCase, paymentViewModel.webViewResult, query)
    }

    /**
     * Shows the payment page, or hides it when it could not be loaded.
     */
    private fun resizeWebView(status: Int, width: Int, visible: Boolean) {
        // GONE also removes the view from the layout, not just from sight.
        requireView().findViewById<JalletecWebView>(R.id.invoice_payment_webView).visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
