/*
 * Shows a consumption screen for the selected offer, with a SIM-number label, a web view,
 * pull-to-refresh and a traffic detail button. onViewCreated attaches helper callback objects to
 * each view and subscribes them to the offer and SIM-options view models. Web view requests for
 * server calls and resizing are posted back onto the web view instead of being handled inline.
 * Back navigation reloads a freshly built web view URL.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView

class MyConsumptionsFragment : TrackedScreenFragment(), JalletecWebView.WebViewListener {

    private var sectionTitle: String? = null

    lateinit var fragment: BaseFragment

    /**
     * The page function whose server answer the web view waits for.
     */
    lateinit var functionName: String

    val mainViewModel: OfferWebViewModel by lazy { Extensions.resolveViewModel(this, OfferWebViewModel::class) }
    val trafficViewModel: SimOptionsViewModel by lazy { NavigationUtils.getViewModel(this, SimOptionsViewModel::class) }
    /**
     * Null-safe comparison makes this false when no offer is selected; lazy computes it once and
     * keeps it for the fragment's lifetime.
     */
    val isSim: Boolean by lazy { mainViewModel.selectedOffer?.TYPE == TypeEnum.SIM }
    /**
     * True only when the selected offer's PREPAID field is exactly "Y", and false when no offer is
     * selected.
     */
    val isPrepaid: Boolean by lazy { mainViewModel.selectedOffer?.PREPAID == "Y" }
    override val screenName: String
        get() = "i_miei_consumi"

    override val layoutId: Int
        get() = R.layout.fragment_my_consumptions
    override val screenTitle: String by lazy { getString(R.string.my_consumptions) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty label when no offer is selected.
        requireView().findViewById<TextView>(R.id.cons_sim_number_textView).text =
            mainViewModel.selectedOffer?.let { NavigationUtils.getSimNumber(it, true) } ?: ""
        styleTextView(requireView().findViewById(R.id.cons_sim_number_textView))
        requireView().findViewById<JalletecWebView>(R.id.my_consumptions_webview).let {
            it.listener = this
            it.setWebViewClient(
                ConsumptionsWebViewClient(
                    this
                )
            )
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed,
            // even though the fragment itself may live on.
            trafficViewModel.webViewLiveData.observe(
                viewLifecycleOwner,
                RequestCallback(this, 18, it)
            )
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.my_consumption_SwipeRefreshLayout)
            .setOnRefreshListener(
                RequestSupplier(15, this)
            )
        mainViewModel.selectedOfferResult.observe(viewLifecycleOwner, DispatchingCallback(26, this))
        trafficViewModel.simOptionsLiveData.observeResource(
            this,
            onSuccess = SimOptionsHandler(this)
        )
        trafficViewModel.usageVoiceLiveData.observeResource(
            this,
            onSuccess = UsageVoiceUpdate(this)
        )
        requireView().findViewById<MaterialButton>(R.id.cons_traffic_detail_button)
            .setOnClickListener(
                ClickHandler(12, this)
            )
    }

    override fun onServerCall(url: String, serverCallValue: Int, params: String?) {
        // Work is posted to run after the web view's pending messages; if the fragment has no
        // view, the request is silently dropped.
        view?.findViewById<JalletecWebView>(R.id.my_consumptions_webview)?.post(
            WebViewCallbackRunnable(this, params, url, 3)
        )
    }

    override fun onWebViewResize(width: Int, height: Int, loadingValue: Int, unit: Boolean) {
        // Same posting pattern as server calls, so resize work is queued on the web view and is
        // skipped when no view exists.
        view?.findViewById<JalletecWebView>(R.id.my_consumptions_webview)?.post(
            WebViewResizeRunnable(this, unit, height, width, 2)
        )
    }

    override fun onLongOperationStart() {}

    override fun onLongOperationEnd() {}

    override fun onShowAppScreen(sectionName: String) {}

    override fun onLogoff() {}

    override fun onCustomEvent(name: String?, params: String?) {}

    /**
     * Reloads the web view with a URL from the view model, then requests a resize through the same
     * posting path used by web view callbacks.
     */
    override fun onBackPressed() {
        requireView().findViewById<JalletecWebView>(R.id.my_consumptions_webview)
            .loadUrl(mainViewModel.buildWebViewUrl(5, true))
        onWebViewResize(-2, -2, R.id.my_consumptions_webview, true)
    }

    override fun onRefreshAsset() {}

}
