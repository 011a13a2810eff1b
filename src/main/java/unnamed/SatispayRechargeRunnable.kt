/*
 * run only forwards the two strings. It reads the listener when it runs, so a listener attached
 * after construction still receives them; with no listener, nothing happens.
 */
package unnamed

import com.jalletec.android.my130.utils.custom_views.JalletecWebView

/**
 * A Satispay recharge asked for by a page (WebAppToolkit.doSatispayRecharge): hands the phone
 * number and the amount to the web view's listener as its custom event, which the recharge screen
 * turns into a Satispay charge request. The caller's number picks no behaviour.
 */
@Suppress("UNUSED_PARAMETER")
class SatispayRechargeRunnable(
    private val webView: JalletecWebView,
    private val phone: String,
    private val amount: String,
    kind: Int
) : Runnable {

    override fun run() {
        webView.listener?.onCustomEvent(phone, amount)
    }
}
