/*
 * Shows the offer screen: the selected line's offer in two WebViews, its SIM options, voucher
 * renewal and the account's login fields. onViewCreated wires pull to refresh and the renew button
 * and observes both view models. Only then does it start the all-offers load. The offers view
 * model is shared with the host activity, so the login response and selected offer come from
 * earlier screens. The WebViews call back through WebViewListener. Resizes and server calls are
 * posted to the queue of the WebView named by viewId, so they run later on the main thread.
 */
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

class MyOfferFragment : TrackedScreenFragment(),
        JalletecWebView.WebViewListener {
    var pendingUrl: String? = null

    override val layoutId: Int = R.layout.fragment_my_offer

    override val screenName: String
        get() = "la_mia_offerta"
    override val screenTitle: String by lazy { getString(R.string.my_offer) }

    /**
     * Activity-scoped through Koin, so the selected offer result and login response are the ones
     * other fragments of the same activity see.
     */
    val offersViewModel: OfferWebViewModel by sharedViewModel()
    /**
     * Scoped to this fragment, so its services data is not shared with other screens.
     */
    val servicesViewModel: ServicesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull to refresh reloads the selected line's SIM options or voice usage.
        requireView().findViewById<SwipeRefreshLayout>(
            R.id.my_offer_SwipeRefreshLayout
        ).setOnRefreshListener(OfferUpdateCallback(this, 0))

        requireView().findViewById<MaterialButton>(
            R.id.voucher_offer_renew_button
        ).setOnClickListener(ClickHandler2(11, this))

        // The offers fill the lines of the home and choose the line to show; a failure shows the
        // offer error.
        servicesViewModel.allOffers.observeResource(
            this,
            onError = ErrorHandlingCallback(this),
            onSuccess = OffersResponseHandler(this)
        )

        // Each chosen line shows its offer, and its SIM options or voice usage.
        offersViewModel.selectedOfferResult.observe(viewLifecycleOwner, OfferUpdateCallback(this, 0))

        // On success the options go to SimOptionsLoader and loading stops. The offer error is then
        // hidden unless all four resources read Loading at that moment. Any one not loading is
        // enough to hide it, such as simOptions already holding its Success.
        servicesViewModel.simOptions.observeResource(
            this,
            onSuccess = {

                SimOptionsLoader(this)(it)
                setLoading(false)
                val loading = (servicesViewModel.simOptions.value is Resource.Loading) &&
                        (servicesViewModel.renewVoucher.value is Resource.Loading) &&
                        (servicesViewModel.myopenDeletePlanned.value is Resource.Loading) &&
                        (servicesViewModel.allOffers.value is Resource.Loading)
                if (!loading) {
                    setOfferErrorVisible(false)
                }
            }
        )

        servicesViewModel.usageVoice.observeResource(
            this,
            onLoading = {
            },
            onSuccess = {
            }
        )

        servicesViewModel.myopenDeletePlanned.observeResource(
            this,
            onLoading = {
            },
            onSuccess = {
            }
        )

        // A plain observer, so Loading and other states show nothing. Success shows the reply's
        // voucherRenewResult and Error its message; either may be null, and the dialog then gets a
        // null description.
        servicesViewModel.renewVoucher.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    showRenewAlertDialog(it.data?.data?.voucherRenewResult)
                }
                is Resource.Error -> {
                    showRenewAlertDialog(it.message)
                }
                else -> {}
            }
        })

        // Starts loading all offers with no input; the result reaches the allOffers observer
        // registered above.
        servicesViewModel.execute(servicesViewModel.getAllOffersUseCase, servicesViewModel.allOffers, Unit)

        // The account's fields, the same for every line, are filled once here.
        val loginResponse = offersViewModel.loginResponse

        requireView().findViewById<TextView>(
            R.id.email_my_jalletec_textView
        ).text = loginResponse.userMail

        // Runs after the real address is set, so in ANONYMIZE builds the placeholder overwrites
        // it.
        applyPlaceholder(requireView().findViewById<TextView>(R.id.email_my_jalletec_textView), "user@example.com")

        // Without authentication or its cust value, the field reads "ND".
        val custNumberResult = loginResponse.authentication?.cust ?: "ND"
        requireView().findViewById<TextView>(
            R.id.customer_number_textView
        ).text = custNumberResult

        applyPlaceholder(requireView().findViewById<TextView>(R.id.customer_number_textView), "123456789")

        requireView().findViewById<TextView>(
            R.id.last_access_textView
        ).text = loginResponse.lastAccess
    }

    /**
     * In ANONYMIZE builds the customer's data is shown as a placeholder of the same form.
     */
    private fun applyPlaceholder(textView: TextView, placeholder: String) {
        if (BuildConfig.ANONYMIZE) textView.text = placeholder
    }

    /**
     * GONE rather than INVISIBLE, so the hidden error text takes no space in the layout.
     */
    fun setOfferErrorVisible(visible: Boolean) {
        requireView().findViewById<TextView>(
            R.id.offer_error_textView
        ).visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * Known channel codes map to localized labels. Any other code is returned unchanged and null
     * gives an empty string, so "APP" yields the app label while an unlisted "X" stays "X".
     */
    fun renewChannelLabel(channel: String?): String =
        when (channel) {
            "WEB" -> getString(R.string.voucher_renew_channel_web)
            "APP" -> getString(R.string.voucher_renew_channel_app)
            "SIEBEL" -> getString(R.string.voucher_renew_channel_siebel)
            else -> channel ?: ""
        }

    /**
     * The host must be an AppCompatActivity, or the cast throws. The dialog is added under the tag
     * "voucher_renew_dialog" through the activity's fragment manager, not this fragment's.
     */
    fun showRenewAlertDialog(message: String?) {
        val activity = activity as AppCompatActivity
        val dialog = ErrorDialogFragment().apply {
            okCallback = {}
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

    /**
     * For the main page, isThresholds chooses between setting the height and growing it. From a
     * height of 400, a call with 200 gives 200 when isThresholds is true and 600 when it is false.
     * The threshold page always takes the given height; width is always replaced.
     */
    override fun onWebViewResize(width: Int, height: Int, viewId: Int, isThresholds: Boolean) {
        if (viewId == R.id.my_offer_webview) {
            // A missing view drops the resize; otherwise the change is posted and the WebView is
            // looked up again when it runs.
            view?.findViewById<JalletecWebView>(
                R.id.my_offer_webview
            )?.post {
                with(requireView().findViewById<JalletecWebView>(
                    R.id.my_offer_webview
                )) {
                    layoutParams = layoutParams.apply {
                        // Unqualified height is the method parameter, because parameters win over
                        // members of the apply receiver; this.height is the layout field.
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
     * Runs the server call of the main or the thresholds page, posted to that WebView's queue. An
     * absent view drops the call.
     */
    override fun onServerCall(url: String, viewId: Int, requestorId: String?) {
        if (viewId == R.id.my_offer_webview) {
            view?.findViewById<JalletecWebView>(
                R.id.my_offer_webview
            )?.let {
                it.post(WebViewCallbackRunnable(this, requestorId, url, 0))
            }
        }
        if (viewId == R.id.my_offer_webview_threshold) {
            view?.findViewById<JalletecWebView>(
                R.id.my_offer_webview_threshold
            )?.let {
                it.post(WebViewCallbackRunnable(this, requestorId, url, 1))
            }
        }
    }

    /**
     * The remaining WebViewListener events take no action on this screen.
     */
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
