/*
 * Account screen for the offer selected in the activity-shared OfferWebViewModel. bindOfferDetails
 * fills the line number, customer number and e-mail, and replaces them with placeholders in
 * ANONYMIZE builds. SIM offers show the mobile container, and the activity's credit layout appears
 * only when the offer is prepaid. Other offers show the fixed container and request invoices for
 * the last six months. Web-view callbacks are posted onto the web view, and most other listener
 * callbacks do nothing.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MyCheckFragment : TrackedScreenFragment(), JalletecWebView.WebViewListener {

    override val layoutId: Int = R.layout.fragment_my_check
    override val screenTitle by lazy { getString(R.string.my_check) }
    /**
     * Obtained with sharedViewModel, so the selected offer and login data come from the activity's
     * instance shared with its other fragments.
     */
    val homeViewModel: OfferWebViewModel by sharedViewModel()
    val invoicesViewModel: InvoicesViewModel by sharedViewModel()
    var currentUrl = ""
    /**
     * Set by bindOfferDetails; it is false when no offer is selected.
     */
    var isSimOffer = false
    /** Runs the server calls of the prepaid summary page. */
    val webViewModel: SimOptionsViewModel by lazy { NavigationUtils.getViewModel(this, SimOptionsViewModel::class) }
    /** Prepaid SIMs see the summary web page under the account data. */
    val isWebViewEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the created view through requireView, so it must run after super.onViewCreated.
        bindOfferDetails()

        // Bound to viewLifecycleOwner so the observer stops with the view, not with the fragment.
        homeViewModel.selectedOfferResult.observe(viewLifecycleOwner, DispatchingCallback(24, this))
        invoicesViewModel.invoiceResult.observeResource(this, onError = InvoicesErrorHandler(this), onSuccess = InvoiceListUpdater(this))
        requireView().findViewById<MaterialButton>(R.id.recharges_detail).setOnClickListener (ClickHandler2(10, this))
        requireView().findViewById<MaterialButton>(R.id.invoices_detail).setOnClickListener(ClickHandler(11, this))
    }

    override fun onServerCall(url: String, code: Int, mimeType: String?) {
        // Deferred through post onto the web view; if the view or the web view is gone, the safe
        // call drops the event.
        view?.findViewById<JalletecWebView>(R.id.my_check_webview)?.post(WebViewCallbackRunnable(this, mimeType, url, 2))
    }

    override fun onBackPressed() {
    }

    override fun onLogoff() {}

    override fun onShowAppScreen(sectionName: String) {}

    override fun onWebViewResize(scrollX: Int, scrollY: Int, heightBody: Int, isFullWidth: Boolean) {
        // Posted like onServerCall, so it is dropped once the view is gone.
        view?.findViewById<JalletecWebView>(R.id.my_check_webview)?.post(WebViewResizeRunnable(this, isFullWidth, scrollY, scrollX, 1))
    }

    override fun onRefreshAsset() {}

    override fun onCustomEvent(eventType: String?, eventData: String?) {}

    override fun onLongOperationStart() {}

    override fun onLongOperationEnd() {}

    fun bindOfferDetails() {
        isSimOffer = homeViewModel.selectedOffer?.TYPE == TypeEnum.SIM
        // Only the exact string "Y" counts as prepaid; a null offer gives false.
        val isPrepaid: Boolean = homeViewModel.selectedOffer?.PREPAID == "Y"

        requireView().findViewById<TextView>(R.id.sim_number_textView).apply {
            text = homeViewModel.selectedOffer?.attr_Numeroditelefono
            // Masking runs after the text is set, so in ANONYMIZE builds the placeholder
            // overwrites the real value.
            maskPhoneNumber(this)
        }
        requireView().findViewById<TextView>(R.id.customer_number_textView).apply {
            // When authentication or cust is null, the fixed fallback text is shown.
            text = homeViewModel.loginResponse.authentication?.cust ?: "ND"
            maskSensitiveText(this, "123456789")
        }
        requireView().findViewById<TextView>(R.id.email_my_jalletec_textView).apply {
            text = homeViewModel.loginResponse.userMail
            maskSensitiveText(this, "user@example.com")
        }
        if (isSimOffer) {
            requireView().findViewById<ConstraintLayout>(R.id.mobile_layout_container).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.fixed_layout_container).visibility = View.GONE
            (activity as HomeLoggedActivity).findViewById<View>(R.id.credit_left_layout).apply {
                visibility = if (isPrepaid) View.VISIBLE else View.GONE
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.mobile_layout_container).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.fixed_layout_container).visibility = View.VISIBLE
            (activity as HomeLoggedActivity).findViewById<View>(R.id.credit_left_layout).apply {
                visibility = View.GONE
            }
            // The range runs from six months back to now; Calendar.add clamps the day, so the 31st
            // of a month maps to the 30th when the target month has 30 days.
            val calendar = Calendar.getInstance()
            val date = Date()
            calendar.time = date
            calendar.add(Calendar.MONTH, -6)
            val sixMonthsAgo = calendar.time
            // Both bounds use the dd/MM/yyyy pattern with the Italian locale.
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
            val dateFrom = formatter.format(sixMonthsAgo)
            val dateTo = formatter.format(date)
            val offerEntity = homeViewModel.selectedOffer
            if (offerEntity != null) {
                // The number falls back from attr_Numeroditelefono to attr_CLIJalletec, then to an
                // empty string; no load happens when no offer is selected.
                invoicesViewModel.loadInvoices(offerEntity.attr_Numeroditelefono ?: offerEntity.attr_CLIJalletec ?: "", homeViewModel.loginResponse, offerEntity, dateFrom, dateTo)
            }
        }
    }

    override val screenName: String
        get() = "il_mio_conto"

    /**
     * In ANONYMIZE builds the line number is shown as a placeholder of the same form.
     */
    private fun maskPhoneNumber(textView: TextView) {
        maskSensitiveText(textView, "370123456")
    }

    /**
     * In ANONYMIZE builds the customer's data is shown as [placeholder].
     */
    private fun maskSensitiveText(textView: TextView, placeholder: String) {
        // Outside ANONYMIZE builds the text is left as it is.
        if (BuildConfig.ANONYMIZE) textView.text = placeholder
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
