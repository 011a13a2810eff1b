/*
 * Checks the recharge web page: the address it is loaded with from the logged drawer, and the
 * payment flow the page starts through its JavaScript bridge. payWithSatispay calls the bridge
 * method by reflection, the way the page's script would. The app then creates a charge on the test
 * server and launches the payment app with the charge id. When the activity result comes back, it
 * fetches the charge's status and shows an outcome dialog. A not-logged customer gets the page as
 * well, but the bridge call creates no charge and asks for a login instead.
 */
package unnamed

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Issue 14: the recharge page, from the logged and the not-logged drawers, and a Satispay recharge
 * the page asks for: the charge made at the stand-in, the Satispay app opened on it, and the
 * charge's status from the stand-in once the app hands its result back.
 */
class RechargeTest : AppTest() {

    /**
     * Runs before every test, so each test's application has the id before any screen opens.
     */
    @Before
    fun deviceHasAnId() {
        // Every device has one; the recharge screen reads it before building the page's address.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a7e9b2d4c31")
    }

    /**
     * The web view sits inside the recharge view, so it is found in two steps.
     */
    private fun page(activity: FragmentActivity): WebView =
        activity.findViewById<View>(R.id.recharge_webView).findViewById(R.id.jalletec_webView)

    /** What the page's script does when the customer picks Satispay: WebAppToolkit.doSatispayRecharge. */
    private fun payWithSatispay(activity: FragmentActivity, phone: String, amount: String) {
        // The bridge is the object the page's WebView has registered under the name WebAppToolkit.
        // The method is looked up by its name and two String parameters, so if that signature
        // changes, getMethod throws NoSuchMethodException.
        val bridge = shadowOf(page(activity)).getJavascriptInterface("WebAppToolkit")
        bridge.javaClass.getMethod("doSatispayRecharge", String::class.java, String::class.java).invoke(bridge, phone, amount)
        // The long settle gives the work started by the bridge call time to run before callers
        // inspect the charges or the started activities.
        settle(1500)
    }

    @Test
    fun rechargeLoadsThePageWithTheAppsParameters() {
        val activity = openLoggedHome("mario.rossi@example.com", "Prova1234!")
        openDrawerItem(activity, R.id.recharge)

        // The expected address is the server's base URL plus the template path and the app's
        // parameters: a fixed version, the os value android, and a 1200 by 1920 screen.
        assertEquals(
            server.webservicesUrl + "/unit/ecare/GetHTMLTemplate?appdir=mobileopen&appname=ricarica" +
                "&_aver=3.30.1&_os=android&__swidth=1200&__sheight=1920",
            shadowOf(page(activity)).lastLoadedUrl
        )
    }

    @Test
    fun satispayRechargeShowsTheChargesStatusFromTheStandIn() {
        val activity = openLoggedHome("mario.rossi@example.com", "Prova1234!")
        openDrawerItem(activity, R.id.recharge)

        payWithSatispay(activity, "3401234567", "10")
        // The server generates the charge id, so the charge is found by the phone and amount pair
        // it was stored with. single fails if the call created no charge or more than one.
        val chargeId = server.data.charges.entries.single { it.value == ("3401234567" to "10") }.key
        // The payment app is started for a result. The test answers it with RESULT_OK, and the app
        // then asks the server for the charge's status.
        val satispay = shadowOf(activity).nextStartedActivityForResult
        assertEquals("satispay://external/generic/charge?token=$chargeId", satispay.intent.dataString)
        shadowOf(activity).receiveResult(satispay.intent, Activity.RESULT_OK, null)
        settle(1500)
        assertTrue(dialogTexts(activity).any { it.contains(activity.getString(R.string.satispay_recharge_ok)) })

        // The customer declines the second charge in the Satispay app.
        payWithSatispay(activity, "3401234567", "20")
        val declined = server.data.charges.entries.single { it.value == ("3401234567" to "20") }.key
        // The charge is marked declined after it exists but before the result comes back. The
        // status query then reports it as declined, so the KO message appears even though the
        // activity result is still RESULT_OK.
        server.data.declinedCharges.add(declined)
        val second = shadowOf(activity).nextStartedActivityForResult
        assertEquals("satispay://external/generic/charge?token=$declined", second.intent.dataString)
        shadowOf(activity).receiveResult(second.intent, Activity.RESULT_OK, null)
        settle(1500)
        assertTrue(dialogTexts(activity).any { it.contains(activity.getString(R.string.satispay_recharge_ko)) })
    }

    @Test
    fun notLoggedInSatispayAsksToLogIn() {
        val activity = Robolectric.buildActivity(HomeNotLoggedActivity::class.java).setup().get()
        settle(500)
        // The drawer item is handled by calling handleNavigationItem directly rather than by
        // tapping.
        activity.handleNavigationItem(R.id.recharge)
        settle(1000)
        assertTrue(shadowOf(page(activity)).lastLoadedUrl.contains("appname=ricarica"))

        // Comparing the charge count before and after shows that the bridge call created no
        // charge.
        val charges = server.data.charges.size
        payWithSatispay(activity, "3401234567", "10")
        assertEquals(charges, server.data.charges.size)
        // The login request is matched as literal text, not through a string resource.
        assertTrue(dialogTexts(activity).any { it.contains("È necessario effettuare il login") })
    }
}
