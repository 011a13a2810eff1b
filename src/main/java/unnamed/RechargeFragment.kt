/*
 * Hosts a recharge web view and runs the payment steps it triggers through RechargeViewModel. A
 * custom web view event sends a SatispayRequest, and the charge id that comes back is stored and
 * handed to the provider's handleChargeCreation. A successful result for REQUEST_CODE then queries
 * that charge's status, and the answer is shown in a dialog. Other web view callbacks reload the
 * page, load a given URL or navigate back. functionName and chargeId are saved with the instance
 * state and restored in onViewCreated.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf

import com.jalletec.android.domain.entities.request.SatispayChargeStatusRequest
import com.jalletec.android.domain.entities.request.SatispayRequest
import com.jalletec.android.domain.entities.response.login.LoginResponse
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import java.net.URLEncoder

open class RechargeFragment : TrackedScreenFragment(), JalletecWebView.WebViewListener {

    /**
     * Lazy because getString needs an attached context; the string is read on the first use of
     * screenTitle, not at construction.
     */
    private val title by lazy { getString(R.string.recharge) }
    override val screenTitle: String get() = title
    override val layoutId: Int get() = R.layout.fragment_recharge
    /**
     * The stored login, read once; with nobody logged in it has no authentication. Subclasses may
     * override getLoginResponse to return another response.
     */
    private val loginResponse: LoginResponse = get<SessionManager>().loginResponse
    open fun getLoginResponse(): LoginResponse = loginResponse
    private val viewModel: RechargeViewModel by viewModel()
    /**
     * Set from paymentInitType in onServerCall and kept across recreation through the saved state.
     */
    var functionName: String? = null
    /**
     * Set by the satispayLiveData observer or restored from saved state; onActivityResult reads
     * it, so a successful result arriving before either has happened throws.
     */
    private lateinit var chargeId: String
    override val screenName: String get() = "ricarica"
    /**
     * Resolved on first access, which casts the host activity to BaseActivity; that access fails
     * if the fragment is detached or the host is another activity type.
     */
    private val baseActivityProvider: RechargeBaseActivityProvider by inject {
        parametersOf(activity as BaseActivity, this)
    }

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys become empty strings, so whenever a state bundle exists chargeId ends up
        // initialized, though possibly empty.
        savedInstanceState?.let {
            functionName = it.getString("function_name") ?: ""
            chargeId = it.getString("charge_id") ?: ""
        }
        val webViewRecharge = view.findViewById<JalletecWebView>(R.id.recharge_webView)
        webViewRecharge.listener = this

        // No dialog appears when paid is null; true shows the ok message and false shows the ko
        // message, both under the confirm title.
        viewModel.satispayChargeStatusLiveData.observeResource(this) { response ->
            val hasPaid = response.data?.response?.paid
            hasPaid?.let { hasPaidNonNull ->
                val baseActivity = baseActivityProvider.baseActivity
                var message = baseActivity.getString(R.string.satispay_recharge_ok)
                if (!hasPaidNonNull) {
                    message = baseActivity.getString(R.string.satispay_recharge_ko)
                }
                ErrorDialogFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "MESSAGE_DIALOG_TITLE" to baseActivity.getString(R.string.confirm),
                        "MESSAGE_DIALOG_DESCRIPTION" to message
                    )
                }.show(baseActivity.supportFragmentManager, DialogTag.MESSAGE.toString())
            }
        }

        // A null charge id ends the handler without storing anything or calling the provider;
        // otherwise the id is kept for the later status query in onActivityResult.
        viewModel.satispayLiveData.observeResource(this) { response ->
            val chargeId = response.data?.response
            if (chargeId != null) {
                this.chargeId = chargeId
            } else {
                return@observeResource
            }

            baseActivityProvider.handleChargeCreation(
                chargeId, response.data?.satispay_msisdn ?: ""
            )
        }

        viewModel.satispayChargeStatusLiveData.observe(viewLifecycleOwner) {
        }
        // Runs after the observers are registered, so results arriving from the page's requests
        // are not missed.
        loadWebView()
    }

    open fun loadWebView() {
        // Requires a live view; onRefreshAsset reaches this through a post on the web view.
        view!!.findViewById<JalletecWebView>(R.id.recharge_webView).loadUrl(buildWebUrl())
    }

    @SuppressLint("HardwareIds")
    open fun buildWebUrl(): String {
        // Looked up but not sent; a missing id fails here
        val androidId: String =
            Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
        val os = "android"
        val appVersion = "3.30.1"
        val encoded = URLEncoder.encode(appVersion, "utf-8")
        val screenWidth = "1200"
        val screenHeight = "1920"
        // Appends with "&", so rechargeWebViewUrl must already carry a query string; e.g.
        // "...?a=1" becomes "...?a=1&_aver=3.30.1&_os=android&__swidth=1200&__sheight=1920".
        return viewModel.rechargeWebViewUrl + "&_aver=" + encoded + "&_os=" + os + "&__swidth=" + screenWidth + "&__sheight=" + screenHeight
    }

    override fun onLongOperationStart() {
    }

    override fun onShowAppScreen(sectionName: String) {
    }

    override fun onCustomEvent(code: String?, text: String?) {
        // With authentication, the request carries id, cust, userMail and the event's code and
        // text, with null turned into empty; the satispayLiveData observer handles the reply.
        // Otherwise only a dialog is shown.
        if (getLoginResponse().authentication != null) {
            getLoginResponse().authentication?.let {
                SatispayRequest(it.id, it.cust, getLoginResponse().userMail, code.orEmpty(), text.orEmpty()).apply {
                    viewModel.execute(
                        viewModel.satispayUseCase,
                        viewModel.satispayLiveData,
                        this
                    )
                }
            }
        } else {
            showDialog(
                "È necessario effettuare il login per poter procedere con il metodo di pagamento selezionato",
                "Attenzione"
            )
        }
    }

    override fun onLongOperationEnd() {
    }

    override fun onRefreshAsset() {
        // Post queues the reload on the web view's message queue instead of running it inside the
        // callback; with no view, nothing happens.
        view?.findViewById<JalletecWebView>(R.id.recharge_webView)?.post {
            loadWebView()
        }
    }

    override fun onLogoff() {
        view?.findViewById<JalletecWebView>(R.id.recharge_webView)?.post {
            onBackPressed()
        }
    }

    override fun onServerCall(url: String, mode: Int, paymentInitType: String?) {
        functionName = paymentInitType
        // The view is looked up again inside the post because it may be gone by the time the
        // runnable runs.
        view?.findViewById<JalletecWebView>(R.id.recharge_webView)?.post {
            view?.findViewById<JalletecWebView>(R.id.recharge_webView)?.loadUrl(url)
        }
    }

    override fun onWebViewResize(x: Int, y: Int, oldx: Int, clamped: Boolean) {
    }

    /**
     * Acts only when the host is HomeLoggedActivity, replacing home_container with a fresh
     * MyOfferFragment; for any other host, nothing happens.
     */
    override fun onBackPressed() {
        (activity as? HomeLoggedActivity)?.supportFragmentManager?.beginTransaction()?.apply {
            replace(
                R.id.home_container,
                MyOfferFragment::class.java.newInstance().apply { arguments = bundleOf() },
                this::class.java.toString()
            )
            commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        functionName?.let {
            outState.putString("function_name", it)
        }
        // The isInitialized check avoids reading chargeId before any charge was created or
        // restored.
        if (this::chargeId.isInitialized) {
            outState.putString("charge_id", chargeId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Payment has finished, ask the current status of the payment.
        if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // Without authentication a toast is shown instead; results with another request code
            // or a non-OK result are ignored.
            val authentication = getLoginResponse().authentication
            if (authentication != null) {
                val chargeStatusRequest = SatispayChargeStatusRequest(
                    authentication.id, authentication.cust,
                    getLoginResponse().userMail,
                    chargeId
                )
                viewModel.execute(
                    viewModel.satispayChargeIdStatusUseCase,
                    viewModel.satispayChargeStatusLiveData,
                    chargeStatusRequest
                )
                return
            }
            Toast.makeText(context, R.string.generic_error, Toast.LENGTH_LONG).show()
        }

    }

    companion object {
        /**
         * onActivityResult acts only on results carrying this request code.
         */
        private const val REQUEST_CODE = 1111
    }
}
