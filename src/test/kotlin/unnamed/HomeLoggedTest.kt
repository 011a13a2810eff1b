/*
 * Runs the logged home in Robolectric for a returning customer, against the server's data. Most
 * tests start from openHome. Some change the server's JSON for one check and put it back in a
 * finally block, so later tests see the original data. Navigation is read from the fragment in
 * home_container and from the intents the activity's shadow records. Session state is read from
 * the SessionManager that Koin provides.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.navigation.NavigationView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.ChatActivity
import com.jalletec.android.my130.view.configmessage.ConfigMessagesActivity
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import com.jalletec.android.my130.view.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration

/**
 * The logged home as a returning customer meets it: the lines and the credit from the stand-in,
 * the drawer, another line chosen, the chat entry, back twice to leave, and the logouts.
 */
class HomeLoggedTest : HomeTest() {

    /** The screen the app started last. */
    private var next: Intent? = null

    /**
     * Joins each row's number and offer name with a space, the form the expected lists use.
     */
    private fun lines(home: HomeLoggedActivity, list: Int) = home.rows(list).map { row ->
        row.findViewById<TextView>(ViewIds.lines_switch_checkBox).text.toString() + " " +
            row.findViewById<TextView>(ViewIds.lines_switch_offer_name).text
    }

    @Test
    fun homeShowsTheLinesAndTheCreditOfThePrepaidLine() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        // The credit shows the euro sign after the amount. Waiting for this text also waits for
        // the credit call to answer.
        waitFor { home.text(ViewIds.credit_textView) == "12.50 €" }

        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.credit_left_layout).visibility)
        assertEquals(listOf("3401234567 Jalletec Mobile 30GB"), lines(home, ViewIds.mobile_numbers_recyclerView))
        assertEquals(listOf("0701234567 Jalletec Fibra 100"), lines(home, ViewIds.home_numbers_recyclerView))
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is MyOfferFragment)

        // The refresh icon asks the credit of the chosen line again.
        val line = server.data.findByMail(MARIO)!!.getAsJsonObject("lines").getAsJsonObject("3401234567")
        // addProperty overwrites the credit in the server's JSON, and the finally block restores
        // it for the other tests.
        line.addProperty("credit", "7.00")
        try {
            home.findViewById<View>(ViewIds.credit_refresh_imageView).performClick()
            waitFor { home.text(ViewIds.credit_textView) == "7.00 €" }
        } finally {
            line.addProperty("credit", "12.50")
        }
    }

    @Test
    fun aRecreatedHomeShowsOneOfferScreen() {
        logIn(MARIO, MARIO_PASSWORD)
        // recreate() rebuilds the activity, which also restores its fragments. Only one fragment
        // may end up in home_container, and it must be the offer screen.
        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().recreate().get()
        settle(200)
        assertEquals(
            listOf(MyOfferFragment::class.java),
            home.supportFragmentManager.fragments.filter { it.id == R.id.home_container }.map { it.javaClass }
        )
    }

    @Test
    fun choosingAnotherLineShowsItsData() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        waitFor { home.text(ViewIds.offer_name_textView) == "Jalletec Mobile 30GB" }
        // Both the offer name and the SIM options are waited for, so the switch below starts from
        // a fully loaded SIM.
        waitFor { home.rows(ViewIds.sim_options).isNotEmpty() }

        // The home lines list has a single row, the fixed line.
        home.rows(ViewIds.home_numbers_recyclerView).single().performClick()
        waitFor { home.text(ViewIds.offer_name_textView) == "Jalletec Fibra 100" }

        assertEquals("0701234567", home.text(ViewIds.sim_number_textView))
        assertEquals(View.GONE, home.findViewById<View>(ViewIds.credit_left_layout).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.generic_offer_card).visibility)
        // The offer's items are joined by newlines into one text.
        assertEquals("Modem Wi-Fi incluso\nChiamate illimitate verso fissi", home.text(ViewIds.comp_adj_item))
        // The expected activation date is built from the offer's own start, parsed as yyyy-MM-dd
        // and shown as dd/MM/yyyy, so the check does not depend on a fixed day.
        val start = SimpleDateFormat("yyyy-MM-dd").parse(home.offers.first { it.KEY == "ADSL1" }.start!!)!!
        assertEquals("Data di attivazione " + SimpleDateFormat("dd/MM/yyyy").format(start), home.text(ViewIds.sim_activation_date_textView))
    }

    @Test
    fun everyDrawerItemOpensItsScreen() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        // An ANDROID_ID is set before the recharge item is chosen, because the recharge page reads
        // it.
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val screens = mapOf(
            R.id.my_consumptions to MyConsumptionsFragment::class.java,
            R.id.my_check to MyCheckFragment::class.java,
            R.id.recharge to RechargeFragment::class.java,
            R.id.my_profile to MyProfileFragment::class.java,
            R.id.parental to ParentalControlFragment::class.java,
            R.id.tickets to TicketsFragment::class.java,
            R.id.privacy to PrivacyFragment::class.java,
            R.id.settings to SettingsFragment::class.java,
            R.id.stores to StoresFragment::class.java,
            R.id.my_offer to MyOfferFragment::class.java
        )
        // mapValues keeps the map's order, so the items are chosen in the listed order and the
        // offer screen comes last. Each value is the fragment in home_container after that choice.
        val opened = screens.mapValues { (item, _) ->
            home.choose(item)
            settle(300)
            home.supportFragmentManager.findFragmentById(R.id.home_container)?.javaClass
        }
        // Comparing the whole maps reports every mismatched item in one failure.
        assertEquals(screens, opened)

        home.choose(R.id.your_lines)
        val drawer = home.findViewById<DrawerLayout>(ViewIds.drawerLayout)
        // The drawer slides in; Robolectric draws no frames, so its last step is taken here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll()
        assertTrue(drawer.isDrawerVisible(home.findViewById<View>(ViewIds.navigationViewLines)))

        home.choose(R.id.help)
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        // The chat gets the customer's account number as an extra.
        assertEquals("C100200", chat.getStringExtra("ACCOUNT_NUMBER"))
    }

    @Test
    fun theChatEntryShowsOnlyWithItsFlag() {
        val menu = openHome(MARIO, MARIO_PASSWORD).findViewById<NavigationView>(ViewIds.navigationView).menu
        assertTrue(menu.findItem(R.id.help).isVisible)

        // The flag is switched off in the shared config and switched back on in finally, even if
        // opening the home fails.
        val flags = server.data.root.getAsJsonObject("ngConfig").getAsJsonObject("feature_flags")
        flags.addProperty("chat_customer_care", false)
        val withoutChat = try {
            openHome(MARIO, MARIO_PASSWORD).findViewById<NavigationView>(ViewIds.navigationView).menu
        } finally {
            flags.addProperty("chat_customer_care", true)
        }
        // This menu comes from the second home, which was opened while the flag was off.
        assertFalse(withoutChat.findItem(R.id.help).isVisible)
    }

    @Test
    fun backTwiceOnTheOfferLeaves() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        // Stands for the system's back, which sends the app away.
        var leftTheApp = false
        // This callback runs only if the press reaches the dispatcher. The first press must stop
        // before that and show a toast; the second must get through.
        home.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leftTheApp = true
            }
        })
        home.onBackPressed()
        assertFalse(leftTheApp)
        assertEquals("Premi ancora indietro per uscire...", ShadowToast.getTextOfLatestToast())

        home.onBackPressed()
        assertTrue(leftTheApp)
        // Only the first press shows a toast; the second one leaves without another.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun logoutLeadsToTheNotLoggedHomeAndTheNextLaunchStaysThere() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        // After login the server holds a push token for the account, and the logout must remove
        // it.
        waitFor { server.data.pushTokens.containsKey("C100200") }

        home.choose(R.id.logout)
        // The logout item first asks for confirmation in a dialog tagged "logout Dialog", and its
        // OK button confirms.
        val dialog = home.supportFragmentManager.findFragmentByTag("logout Dialog") as ErrorDialogFragment
        dialog.requireView().findViewById<View>(ViewIds.error_dialog_ok_button).performClick()
        waitFor { !server.data.pushTokens.containsKey("C100200") }

        assertEquals(HomeNotLoggedActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        val session = GlobalContext.get().get<SessionManager>()
        waitFor { !session.isKeepLoggedIn }
        // The home finishes on its own after a delay. Waiting a little over two seconds lets that
        // pass before isFinishing is checked.
        settle(2100)
        assertTrue(home.isFinishing)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The intent is kept in next because reading nextStartedActivity takes it off the queue.
        waitFor { shadowOf(splash).nextStartedActivity?.let { next = it } != null }
        // The messages screen appears only when messages are pending. Otherwise this step is
        // skipped and next is already the home.
        if (next?.component?.className == ConfigMessagesActivity::class.java.name) {
            // The customer closes the news the splash shows first.
            shadowOf(splash).receiveResult(next, Activity.RESULT_OK, null)
            waitFor { shadowOf(splash).nextStartedActivity?.let { next = it } != null }
        }
        // With keep-logged-in cleared by the logout, the splash leads to the not-logged home.
        assertEquals(HomeNotLoggedActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun chatBroadcastsToggleTheBadgeAndALogoutRequestLogsOut() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        val broadcasts = LocalBroadcastManager.getInstance(home)
        val help = home.findViewById<NavigationView>(ViewIds.navigationView).menu.findItem(R.id.help)

        // The action strings must match the ones the home listens for. A chat message shows the
        // hamburger badge and sets an image as the help item's action view.
        broadcasts.sendBroadcast(Intent("com.jalletec.android.my130.ACTION_CHAT_MESSAGE_RECEIVED"))
        settle(50)
        assertTrue(home.badgeHamburger.visible)
        assertTrue(help.actionView is ImageView)

        broadcasts.sendBroadcast(Intent("com.jalletec.android.my130.ACTION_CHAT_OPENED"))
        settle(50)
        assertFalse(home.badgeHamburger.visible)
        // Opening the chat clears both the badge and the action view.
        assertEquals(null, help.actionView)

        // Sent by the account screen once the account is deleted.
        broadcasts.sendBroadcast(Intent("ACTION_PERFORM_LOGOUT"))
        settle(50)
        assertEquals(HomeNotLoggedActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        val session = GlobalContext.get().get<SessionManager>()
        waitFor { !session.isKeepLoggedIn }
    }

    @Test
    fun anAuthenticationFailureLogsOut() {
        // The server no longer knows the session the app holds.
        val account = server.data.findByMail(GIULIA)!!
        logIn(GIULIA, GIULIA_PASSWORD)
        server.data.update(account) { addProperty("id", "EXPIRED") }

        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().get()
        // The home's first call fails authentication, and the home starts the not-logged home by
        // itself.
        waitFor { shadowOf(home).nextStartedActivity?.let { next = it } != null }

        assertEquals(HomeNotLoggedActivity::class.java.name, next?.component?.className)
        val session = GlobalContext.get().get<SessionManager>()
        // The session records that the logout came from the authentication failure, and
        // keep-logged-in is cleared.
        waitFor { session.isLogoutByAuthFail && !session.isKeepLoggedIn }
    }
}
