/*
 * Robolectric tests of the app's web screens and of the JavaScript bridge their pages call.
 * openPlanPage logs a customer in, opens the logged home, runs the offer's edit action and builds
 * a JalletecWebViewActivity from the intent that action started, storing it in page. The webView,
 * bridge and lastLoaded getters all read that page through its shadow, so they work only after
 * openPlanPage. Bridge methods are called directly on the object registered as WebAppToolkit.
 * Their effects are read back as the last URL loaded, a toast, a dialog fragment or a started
 * intent, with settle and waitFor letting posted work run.
 */
package unnamed

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import com.jalletec.android.my130.view.common.webview.JalletecWebViewActivity
import com.jalletec.android.my130.view.common.webview.WebViewActivity
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The web pages: a content item in the web activity, a page of the services in the toolkit's web
 * activity with its title, and the WebAppToolkit bridge such a page calls.
 */
class WebPagesTest : AppTest() {

    /**
     * Set only by openPlanPage; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var page: JalletecWebViewActivity

    private val webView: WebView
        get() = page.findViewById(ViewIds.jalletec_webView)

    /**
     * Looks the interface up on every read; the cast throws if nothing, or another type, is
     * registered under WebAppToolkit.
     */
    private val bridge: JalletecWebView.JsBridge
        get() = shadowOf(webView).getJavascriptInterface("WebAppToolkit") as JalletecWebView.JsBridge

    /**
     * The shadow records every loadUrl, so the javascript: calls the app makes back into the page
     * also appear here, which the bridge tests rely on.
     */
    private val lastLoaded: String?
        get() = shadowOf(webView).lastLoadedUrl

    /** The mobile plan's page, opened as the offer screen's edit link opens it. */
    private fun openPlanPage(): Intent {
        // These credentials must match an account the test server accepts, or returningCustomer's
        // check fails.
        returningCustomer("mario.rossi@example.com", "Prova1234!")
        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().get()
        // The edit action works on the chosen offer, so the test waits until the home's view model
        // has loaded one.
        waitFor { home.viewModel.selectedOffer != null }
        // The cast throws if the home is showing any fragment other than the offer screen.
        EditBundleAction(home.fragment as MyOfferFragment).invoke()
        val toPage = shadowOf(home).nextStartedActivity
        // Building from the started intent lets the page read its WEBVIEW_URL extra and its title
        // exactly as the app passes them.
        page = Robolectric.buildActivity(JalletecWebViewActivity::class.java, toPage).setup().get()
        return toPage
    }

    @Test
    fun aContentItemOpensInTheWebActivity() {
        // Nobody logs in here: only the terms and tutorial flags are set before the NG config is
        // read, and the home is the not-logged one.
        GlobalContext.get().get<SessionManager>().apply {
            setConditionAccepted()
            setTutorialShown()
        }
        readNgConfig()
        val home = Robolectric.buildActivity(HomeNotLoggedActivity::class.java).setup().get()

        // Runs the privacy item's handler as a tap on the drawer entry would.
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.privacy, 0)

        val toPage = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, toPage.component?.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, toPage).setup().get()
        // The content item's address is expected to be the test server's base URL with
        // /content/privacy appended.
        assertEquals("${server.baseUrl}/content/privacy", shadowOf(web.findViewById<WebView>(ViewIds.webview)).lastLoadedUrl)
    }

    @Test
    fun aServicesPageOpensWithItsTitle() {
        val toPage = openPlanPage()

        assertEquals(page.getString(R.string.mobile_plan), page.supportActionBar!!.title)
        val url = toPage.getStringExtra("WEBVIEW_URL")!!
        // The URL is passed as the message, so a failure prints it in full. Each parameter is
        // matched with an ampersand on both sides, so it must sit between other parameters, not at
        // either end.
        assertTrue(url, url.startsWith(server.baseUrl) && url.contains("&appname=servizi&") && url.contains("&cnum=C100200&"))
        assertEquals(url, lastLoaded)
    }

    @Test
    fun invokeServerFunctionAnswersThePageWithTheServersResult() {
        openPlanPage()

        // The call only returns whether the request was accepted; the server's answer reaches the
        // page later as a javascript: URL, hence the wait.
        assertTrue(bridge.invokeServerFunction("getCredit", arrayOf("msisdn=3401234567")))

        waitFor { lastLoaded!!.startsWith("javascript:") }
        // The page's serverWakFunctionResponse is called with the function name and an object
        // wrapping the server's result: ok "1", then data with the function and its response.
        assertEquals(
            "javascript:serverWakFunctionResponse('getCredit', { \"ok\":\"1\", \"data\": { \"function\": " +
                "\"getCredit\", \"response\": {\"credit\":\"12.50\"}} })",
            lastLoaded
        )

        // A value keeps its own equals signs, as padded base64 has.
        var query: String? = null
        // Delegation by page keeps every other callback on the page, while page's own onServerCall
        // no longer runs; only the query the bridge builds is captured.
        page.findViewById<JalletecWebView>(ViewIds.jalletec_webView_custom).listener = object : JalletecWebView.WebViewListener by page {
            override fun onServerCall(function: String, param: Int, value: String?) {
                query = function
            }
        }
        assertTrue(bridge.invokeServerFunction("getAccount", arrayOf("token=YWJjZA==")))
        settle(50)
        // The value is split at its first equals sign only and then URL-encoded, so each trailing
        // = in token=YWJjZA== becomes %3D, giving token=YWJjZA%3D%3D after &function=getAccount.
        assertTrue(query!!, query!!.endsWith("&function=getAccount&token=YWJjZA%3D%3D"))
    }

    @Test
    fun theBridgeTellsThePageAboutTheAppAndMovesIt() {
        val url = openPlanPage().getStringExtra("WEBVIEW_URL")!!

        assertEquals("3.30.1", bridge.getAppVersionRunning())
        assertEquals("Android", bridge.getOSType())
        // The model sits between " M:" and a space inside the device string.
        assertTrue(bridge.getDeviceInfo().contains(" M:${android.os.Build.MODEL} "))
        // Here the user info is the URL the page was opened with.
        assertEquals(url, bridge.getUserInfo())

        // The page reloads its URL with &expars=1 and the given parameters appended: url becomes
        // url&expars=1&_sez=2.
        assertTrue(bridge.addUrlParams("_sez=2"))
        settle(50)
        assertEquals("$url&expars=1&_sez=2", lastLoaded)
        assertTrue(bridge.gotoUrl("${server.baseUrl}/content/novita"))
        settle(50)
        // A URL without a query gets a trailing ?, so /content/novita loads as /content/novita?. A
        // null URL is refused.
        assertEquals("${server.baseUrl}/content/novita?", lastLoaded)
        assertFalse(bridge.gotoUrl(null))

        assertTrue(bridge.showQuickMessage("Fatto"))
        assertEquals("Fatto", ShadowToast.getTextOfLatestToast())
        // An empty message is refused.
        assertFalse(bridge.showQuickMessage(""))

        // An empty screen name is refused and the page stays open; "home" finishes it with
        // RESULT_OK.
        assertFalse(bridge.showAppScreen(""))
        assertFalse(page.isFinishing)
        assertTrue(bridge.showAppScreen("home"))
        assertTrue(page.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun theBridgesDialogsAnswerThePage() {
        openPlanPage()

        // A message box with an empty title is refused.
        assertFalse(bridge.messageBox("", "Testo", "Ok", null))
        assertTrue(bridge.messageBox("Avviso", "Vuoi \"uscire\"?", "Resta", "Esci"))
        settle(50)
        val twoButtons = page.supportFragmentManager.findFragmentByTag("Message Dialog")!!.requireView()
        // With two labels, the third argument goes on the KO button and the fourth on the OK
        // button.
        assertEquals("Resta", twoButtons.findViewById<MaterialButton>(ViewIds.error_dialog_ko_button).text.toString())
        assertEquals("Esci", twoButtons.findViewById<MaterialButton>(ViewIds.error_dialog_ok_button).text.toString())
        // tap presses OK, which carries "Esci", so the feedback reports Esci, and the quotes in
        // the message come back escaped as \" inside the JavaScript string.
        tap(twoButtons, "Vuoi \"uscire\"?")
        settle(50)
        assertEquals(
            "javascript:serverWakFunctionResponse('webAppToolkitMessageBoxFeedback', " +
                "{\"msg\":\"Vuoi \\\"uscire\\\"?\", \"buttonClicked\":\"Esci\"})",
            lastLoaded
        )

        // With an empty fourth argument, the OK button carries the third one, so the feedback
        // below reports "Capito".
        assertTrue(bridge.messageHtmlBox("Avviso", "Solo conferma", "Capito", ""))
        settle(50)
        tap(page.supportFragmentManager.findFragmentByTag("Message Dialog")!!.requireView(), "Solo conferma")
        settle(50)
        assertEquals(
            "javascript:serverWakFunctionResponse('webAppToolkitMessageBoxFeedback', " +
                "{\"msg\":\"Solo conferma\", \"buttonClicked\":\"Capito\"})",
            lastLoaded
        )

        // A recharge amount that is not a number is refused with a notice.
        assertFalse(bridge.doSatispayRecharge("3401234567", "dieci"))
        settle(50)
        // The refusal shows as the fragment tagged "Error Dialog", with the select-amount error
        // text.
        val notice = page.supportFragmentManager.findFragmentByTag("Error Dialog")!!.requireView()
        assertEquals(
            page.getString(R.string.satispay_recharge_select_amount_error),
            notice.findViewById<TextView>(ViewIds.error_dialog_description_textView).text.toString()
        )
        // A numeric amount is accepted.
        assertTrue(bridge.doSatispayRecharge("3401234567", "10"))
    }

    /** Checks the dialog in [view] shows [text] and taps its OK button. */
    private fun tap(view: android.view.View, text: String) {
        assertEquals(text, view.findViewById<TextView>(ViewIds.error_dialog_description_textView).text.toString())
        view.findViewById<MaterialButton>(ViewIds.error_dialog_ok_button).performClick()
    }

    @Test
    fun invokeSystemAppOpensALinkOrAFileInAnotherApp() {
        openPlanPage()

        // With an empty type and title, a plain link is wrapped in a chooser titled with the
        // select_application string.
        assertTrue(bridge.invokeSystemApp("https://www.example.com/guida", "", "", ""))
        val toLink = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, toLink.action)
        assertEquals(page.getString(R.string.select_application), toLink.getStringExtra(Intent.EXTRA_TITLE))
        val link = toLink.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.example.com/guida", link.dataString)

        val file = File(page.filesDir, "fattura.pdf").apply { writeText("%PDF-1.4") }
        // A file path goes out as a content URI under the app's package authority, with the given
        // type, and the third argument becomes the chooser's title.
        assertTrue(bridge.invokeSystemApp(file.path, "application/pdf", "Apri con", ""))
        val toFile = shadowOf(page).nextStartedActivity
        assertEquals("Apri con", toFile.getStringExtra(Intent.EXTRA_TITLE))
        val viewer = toFile.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", viewer.data?.scheme)
        assertEquals("com.jalletec.android.my130", viewer.data?.authority)
        assertEquals("application/pdf", viewer.type)
    }
}
