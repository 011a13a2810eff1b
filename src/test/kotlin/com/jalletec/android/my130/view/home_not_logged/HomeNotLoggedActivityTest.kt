/*
 * Each test builds the not-logged home through helpers shared with the splash tests, acts on it
 * through views, menu items and the Koin graph, and checks the screens, dialogs and started
 * intents that follow; settle and waitFor give the app's work time between steps.
 */
package com.jalletec.android.my130.view.home_not_logged

import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.common.webview.WebViewActivity
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.splash.assertWentTo
import com.jalletec.android.my130.view.splash.dialogTexts
import com.jalletec.android.my130.view.splash.launchApp
import com.jalletec.android.my130.view.splash.logIn
import com.jalletec.android.my130.view.splash.nextStarted
import com.jalletec.android.my130.view.splash.openNotLoggedHome
import com.jalletec.android.my130.view.splash.visibleTexts
import com.jalletec.android.my130.view.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppTest
import unnamed.InfoSectionFragment
import unnamed.LoginFragment
import unnamed.RechargeFragment
import unnamed.SettingsFragment
import unnamed.SaveLogoutByAuthFailedUseCase
import unnamed.StoresFragment

/**
 * The not-logged home: the login against the stand-in (accepted, refused, an empty field), the
 * drawer's items, and the notice of a session ended by an authentication failure.
 */
class HomeNotLoggedActivityTest : AppTest() {

    /**
     * Read on each use, so it always returns the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aCustomerLogsInAndStaysLoggedIn() {
        val home = openNotLoggedHome()

        // keep = true asks for the session to be kept, which the final launch check depends on.
        logIn(home, "mario.rossi@example.com", "Prova1234!", keep = true)
        // A successful login finishes this home and requests the logged home.
        waitFor { home.isFinishing }
        val next = nextStarted()!!
        assertEquals(HomeLoggedActivity::class.java.name, next.component?.className)

        // The logged home is built from the requested intent, so it gets that intent's extras.
        val logged = Robolectric.buildActivity(HomeLoggedActivity::class.java, next).setup().get()
        // Waits until the expected text is visible, then checks that the login mail is shown as
        // well.
        waitFor { visibleTexts(logged.window.decorView).contains("C100200") }
        assertTrue(visibleTexts(logged.window.decorView).contains("mario.rossi@example.com"))

        // Kept logged in: the next launch opens the logged home.
        assertWentTo(launchApp(), HomeLoggedActivity::class.java)
    }

    @Test
    fun anEmptyFieldOrAWrongPasswordKeepsTheLogin() {
        val home = openNotLoggedHome()

        logIn(home, "mario.rossi@example.com", "")
        settle(300)
        // An empty password is caught on the field itself: the EditText shows an error and no
        // alert appears.
        assertEquals(app.getString(R.string.single_edittext_emptyview), home.findViewById<EditText>(R.id.password_editText)!!.error)
        assertEquals(emptyList<String>(), dialogTexts(home, "Alert Dialog"))

        logIn(home, "mario.rossi@example.com", "Sbagliata1")
        waitFor { dialogTexts(home, "Alert Dialog").isNotEmpty() }
        // A refused login shows one alert with a title, a message and OK, keeps this home open and
        // starts nothing.
        assertEquals(listOf("Errore", "Utente o password non corretti", "OK"), dialogTexts(home, "Alert Dialog"))
        assertFalse(home.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun eachDrawerItemOpensItsScreen() {
        // The device's id, which the recharge page reads.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "3f2a9c41d07e5b18")
        val home = openNotLoggedHome()
        val drawer = home.findViewById<NavigationView>(R.id.navigationView)!!
        // Picks a drawer item as a tap would, lets the app work for 200 ms and returns whatever
        // the container then holds.
        fun choose(item: Int): Any? {
            drawer.menu.performIdentifierAction(item, 0)
            settle(200)
            return home.supportFragmentManager.findFragmentById(R.id.home_container)
        }
        // The home opens on the login screen.
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is LoginFragment)

        assertTrue(choose(R.id.stores) is StoresFragment)
        assertTrue(choose(R.id.recharge) is RechargeFragment)
        // Choosing an item also marks it as checked in the drawer.
        assertEquals(R.id.recharge, drawer.checkedItem?.itemId)
        assertTrue(choose(R.id.login) is LoginFragment)

        // Privacy opens no fragment; instead it starts the web page activity with the server's
        // privacy address.
        choose(R.id.privacy)
        val page = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("${server.baseUrl}/content/privacy", page.getStringExtra("WEBVIEW_URL"))

        // Settings, not logged in: the info section only, whose tutorial closes back to it.
        assertTrue(choose(R.id.settings) is SettingsFragment)
        val rows = home.findViewById<RecyclerView>(R.id.settings_recyclerView)!!
        assertEquals(listOf(app.getString(R.string.info_section)), visibleTexts(rows))
        // Tapping the only row opens the info section in the same container.
        rows.getChildAt(0).performClick()
        settle(100)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is InfoSectionFragment)
        home.findViewById<View>(R.id.info_show_tutorial)!!.performClick()
        val guide = nextStarted()!!
        // Clearing the queue here means the final assertNull sees only what the tutorial starts.
        shadowOf(app).clearNextStartedActivities()
        assertTrue(guide.getBooleanExtra("source_info_section", false))
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, guide).setup().get()
        // When opened from the info section, the tutorial hides its do-not-show-again option, and
        // skipping only finishes it.
        assertEquals(View.GONE, tutorial.findViewById<View>(R.id.notShowAgain)!!.visibility)
        tutorial.findViewById<View>(R.id.skipTutorial)!!.performClick()
        assertTrue(tutorial.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun aRecreatedHomeKeepsTheScreenItShowed() {
        // Its activity is not used below; the home under test is built next with a controller so
        // that it can be recreated.
        openNotLoggedHome()
        val controller = Robolectric.buildActivity(HomeNotLoggedActivity::class.java).setup()
        controller.get().findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.stores, 0)
        settle(200)

        val home = controller.recreate().get()
        settle(200)
        // After recreation the container holds exactly one fragment, the stores screen, with no
        // new login screen beside it.
        assertEquals(
            listOf(StoresFragment::class.java),
            home.supportFragmentManager.fragments.filter { it.id == R.id.home_container }.map { it.javaClass }
        )
    }

    @Test
    fun aSessionEndedByAnAuthenticationFailureIsToldOnce() {
        // Invokes the use case with true before any home exists, so the first home finds the flag
        // already set.
        GlobalContext.get().get<SaveLogoutByAuthFailedUseCase>()(true)

        val home = openNotLoggedHome()
        assertEquals(
            listOf(app.getString(R.string.logged_out_by_auth_failed_alert_title), app.getString(R.string.logged_out_by_auth_failed_alert_message), "OK"),
            dialogTexts(home, "Alert Dialog")
        )

        // A second home shows no alert, because the notice was already told by the first home.
        val again = Robolectric.buildActivity(HomeNotLoggedActivity::class.java).setup().get()
        settle(100)
        assertEquals(emptyList<String>(), dialogTexts(again, "Alert Dialog"))
    }
}
