package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Offer screen with two WebViews, offer and thresholds, sized and fed through WebViewListener
 * callbacks. The other listener callbacks do nothing here.
 */
class MyOfferFragment : KeyedStoreBase(),
        JalletecWebView.WebViewListener {
    private var pendingUrl: String? = null

    override val layoutId: Int = R.layout.fragment_my_offer

    override val screenName: String
        get() = "la_mia_offerta"
    override val screenTitle: String by lazy { getString(R.string.my_offer) }

    private val profileViewModel: OfferWebViewModel by sharedViewModel()
    private val voucherViewModel: ServicesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(
            R.id.my_offer_SwipeRefreshLayout
        ).setOnRefreshListener {
            // Refresh is delegated to the base listener, not this fragment's onRefreshAsset.
            listener?.onRefreshAsset()
        }

        requireView().findViewById<MaterialButton>(
            R.id.voucher_offer_renew_button
        ).setOnClickListener {
            RenewalDialogFragmentAlertyaFav.instance(allowRenewal = false).show(fragmentManager!!, "DIALOG RENEW")
        }

        voucherViewModel.allOffers.observeAndHandle(
            this,
            onLoading = {
                setLoading(true)
            },
            onSuccess = {
                setLoading(false)
                setOfferErrorVisible(false)
            }
        )

        // IdleState repeats the profile fill done at the end of onViewCreated. Other states are
        // ignored.
        profileViewModel.selectedOfferResult.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.IdleState -> {
                    val loginResponse = profileViewModel.loginResponse
                    requireView().findViewById<TextView>(
                            R.id.email_my_jalletec_textView
                    ).text = loginResponse.userMail

                    applyPlaceholder(requireView().findViewById<TextView>(R.id.email_my_jalletec_textView), "user@example.com")

                    // "ND" when authentication or cust is null.
                    val custNumberResult = loginResponse.authentication?.cust ?: "ND"
                    requireView().findViewById<TextView>(
                            R.id.customer_number_textView
                    ).text = custNumberResult

                    applyPlaceholder(requireView().findViewById<TextView>(R.id.customer_number_textView), "123456789")

                    requireView().findViewById<TextView>(
                            R.id.last_access_textView
                    ).text = loginResponse.lastAccess
                }
            }
        })

        voucherViewModel.simOptions.observeAndHandle(
            this,
            onLoading = {
                setLoading(true)
            },
            onSuccess = {

                setLoading(false)
                val loading = (voucherViewModel.simOptions.value is Result.Loading) &&
                        (voucherViewModel.renewVoucher.value is Result.Loading) &&
                        (voucherViewModel.myopenDeletePlanned.value is Result.Loading) &&
                        (voucherViewModel.allOffers.value is Result.Loading)
                if (!loading) {
                    setOfferErrorVisible(false)
                }
            }
        )

        voucherViewModel.usageVoice.observeAndHandle(
            this,
            onLoading = {
            },
            onSuccess = {
            }
        )

        voucherViewModel.myopenDeletePlanned.observeAndHandle(
            this,
            onLoading = {
            },
            onSuccess = {
            }
        )

        // Success and error show the same dialog, with the value or the error message. Other
        // states are ignored.
        voucherViewModel.renewVoucher.observe(this, Observer {
            when (it) {
                is Result.Success -> {
                    showRenewAlertDialog(it.value)
                }
                is Result.Error -> {
                    showRenewAlertDialog(it.message)
                }
            }
        })

        voucherViewModel.loadOffers(voucherViewModel.getAllOffersUseCase, voucherViewModel.allOffers, null)

        // Filled here too, so the fields show before selectedOfferResult emits.
        val loginResponse = profileViewModel.loginResponse

        requireView().findViewById<TextView>(
            R.id.email_my_jalletec_textView
        ).text = loginResponse.userMail

        applyPlaceholder(requireView().findViewById<TextView>(R.id.email_my_jalletec_textView), "user@example.com")

        val custNumberResult = loginResponse.authentication?.cust ?: "ND"
        requireView().findViewById<TextView>(
            R.id.customer_number_textView
        ).text = custNumberResult

        applyPlaceholder(requireView().findViewById<TextView>(R.id.customer_number_textView), "123456789")

        requireView().findViewById<TextView>(
            R.id.last_access_textView
        ).text = loginResponse.lastAccess
    }

    private fun setOfferErrorVisible(visible: Boolean) {
        requireView().findViewById<TextView>(
            R.id.offer_error_textView
        ).visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * Maps known channel codes to labels. Unknown codes pass through unchanged; null becomes "".
     */
    fun renewChannelLabel(channel: String?): String =
        when (channel) {
            "WEB" -> getString(R.string.voucher_renew_channel_web)
            "APP" -> getString(R.string.voucher_renew_channel_app)
            "SIEBEL" -> getString(R.string.voucher_renew_channel_siebel)
            else -> channel ?: ""
        }

    fun showRenewAlertDialog(message: String?) {
        // Throws if the fragment is detached or the host is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        val dialog = MessageDialogFragment().apply {
            arguments = bundleOf(
                "MESSAGE_DIALOG_TITLE" to this@MyOfferFragment.getString(R.string.voucher_renew_alert_title),
                "MESSAGE_DIALOG_DESCRIPTION" to message,
                "MESSAGE_DIALOG_OK_BUTTON" to activity.getString(R.string.voucher_renew_alert_button_ok)
            )
        }
        activity.supportFragmentManager.beginTransaction()
            .add(dialog, "voucher_renew_dialog")
            .commit()
    }

    override fun onWebViewResize(width: Int, height: Int, viewId: Int, isThresholds: Boolean) {
        // Main WebView: thresholds give an absolute height, otherwise the height is added to the
        // current one. E.g. 300 + 200 gives 500. Width is always replaced.
        if (viewId == R.id.my_offer_webview) {
            view?.findViewById<JalletecWebView>(
                R.id.my_offer_webview
            )?.post {
                // Runs later on the view's queue. The view is shown only once sized, with its own
                // scrolling off.
                with(requireView().findViewById<JalletecWebView>(
                    R.id.my_offer_webview
                )) {
                    layoutParams = layoutParams.apply {
                        if (isThresholds)
                            this.height = height
                        else
                            this.height += height
                        this.width = width
                    }
                    isScrollable = false
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    visibility = View.VISIBLE
                }
            }
        }
        // Threshold WebView: height and width are always absolute.
        if (viewId == R.id.my_offer_webview_threshold) {
            view?.findViewById<JalletecWebView>(
                R.id.my_offer_webview_threshold
            )?.post {
                with(requireView().findViewById<JalletecWebView>(
                    R.id.my_offer_webview_threshold
                )) {
                    layoutParams = layoutParams.apply {
                        this.height = height
                        this.width = width
                    }
                    isScrollable = false
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Routes the call to run or runThresholds by view id, posted to that WebView's queue. An
     * absent view drops the call.
     */
    override fun onServerCall(url: String, viewId: Int, requestorId: String?) {
        if (viewId == R.id.my_offer_webview) {
            view?.findViewById<JalletecWebView>(
                R.id.my_offer_webview
            )?.let {
                it.post { it.run(requestorId, url) }
            }
        }
        if (viewId == R.id.my_offer_webview_threshold) {
            view?.findViewById<JalletecWebView>(
                R.id.my_offer_webview_threshold
            )?.let {
                it.post { it.runThresholds(requestorId, url) }
            }
        }
    }

    override fun onLongOperationStart() {
    }

    override fun onLongOperationEnd() {
    }

    override fun onShowAppScreen(sectionName: String) {
    }

    override fun onLogoff() {
    }

    override fun onRefreshAsset() {
    }

    override fun onBackPressed() {
    }

    override fun onCustomEvent(eventName: String?, eventData: String?) {
    }

}
