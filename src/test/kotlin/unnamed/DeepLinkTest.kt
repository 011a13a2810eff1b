/*
 * Feeds deep links to the app the way a tapped dynamic link would, and checks where each one
 * lands. link wraps a deep link carrying a _dlid into a dynamic-link url. A test either starts
 * that url through the splash with DynamicLinksActivity, or, on a home already open, sets
 * DeepLinkRouter.pendingIntent and pauses and resumes the activity, then waits until the field
 * reads null again. Each dialog is compared with the string resource named after its id.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import com.jalletec.android.my130.view.splash.DynamicLinksActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Deep links (DynamicLinksActivity, DeepLinkRouter): each known _dlid opens its drawer item with
 * its dialog; not logged in, the login is asked for; an unknown id asks to update the app.
 */
class DeepLinkTest : AppTest() {

    /** A dynamic link as the customer taps it, carrying the deep link with [id]. */
    private fun link(id: String) = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://my130.page.link/?link=" + Uri.encode("https://www.example.com/app?_dlid=$id&wt_c=campagna"))
    )

    /** The text of the deep-link dialog last shown. */
    private fun dialogText(activity: AppCompatActivity): String? {
        // Returns null while no dialog is shown, so callers can wait for one to appear.
        val dialog = activity.supportFragmentManager.findFragmentByTag("dynamic_link_dialog") ?: return null
        return dialog.view?.findViewById<TextView>(ViewIds.error_dialog_description_textView)?.text?.toString()
    }

    /**
     * Resource names cannot hold hyphens, so "dati-personali" maps to
     * deep_link_dati_personali_message. A missing string gives id 0, and getString then throws,
     * failing the test.
     */
    private fun message(activity: AppCompatActivity, id: String): String = activity.getString(
        activity.resources.getIdentifier("deep_link_${id.replace('-', '_')}_message", "string", activity.packageName)
    )

    @Test
    fun aLinkOpensItsScreenInTheLoggedHomeWithItsDialog() {
        returningCustomer("mario.rossi@example.com", "Prova1234!")

        val toHome = screenAfterSplash(link("dati-personali"), DynamicLinksActivity::class.java)
        assertEquals(HomeLoggedActivity::class.java.name, toHome.component?.className)
        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java, toHome).setup().get()

        // The profile screen and the dialog appear only after the home has loaded, so both are
        // waited for together.
        waitFor { home.fragment is MyProfileFragment && dialogText(home) != null }
        assertEquals(message(home, "dati-personali"), dialogText(home))

        // The dialog only informs: its OK closes it.
        home.supportFragmentManager.findFragmentByTag("dynamic_link_dialog")!!.requireView()
            .findViewById<MaterialButton>(ViewIds.error_dialog_ok_button).performClick()
        waitFor { home.supportFragmentManager.findFragmentByTag("dynamic_link_dialog") == null }
    }

    @Test
    fun eachKnownIdOpensItsItemForTheLinesItFits() {
        returningCustomer("mario.rossi@example.com", "Prova1234!")
        // A device has an ANDROID_ID, which the recharge page reads; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val controller = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup()
        val home = controller.get()
        // The SIM links below expect the SIM to be the selected offer, so the test waits for a
        // selection and checks its type.
        waitFor { home.viewModel.selectedOffer != null }
        assertEquals(TypeEnum.SIM, home.viewModel.selectedOffer!!.TYPE)

        // Sets the pending link and pauses and resumes the home, as a return to the app would.
        // After the link is consumed, the short pause lets the screen and the dialog appear.
        fun open(id: String) {
            DeepLinkRouter.pendingIntent = link(id)
            controller.pause().resume()
            waitFor { DeepLinkRouter.pendingIntent == null }
            settle(100)
        }
        // Several ids lead to the same screen; for example, both consumption links open
        // MyConsumptionsFragment, each with its own message.
        val simLinks = mapOf(
            "ricarica-sim" to RechargeFragment::class.java,
            "gestione-consumi-sim" to MyConsumptionsFragment::class.java,
            "verifica-consumi-sim" to MyConsumptionsFragment::class.java,
            "verifica-ricariche-sim" to MyCheckFragment::class.java,
            "dettaglio-offerta-sim" to MyOfferFragment::class.java,
            "dati-personali" to MyProfileFragment::class.java
        )
        for ((id, screen) in simLinks) {
            open(id)
            // The id is the assertion message, so a failure names the link that went wrong.
            assertEquals(id, screen, home.fragment.javaClass)
            assertEquals(message(home, id), dialogText(home))
        }

        // This id opens no screen of its own. It opens the lines drawer, with its dialog.
        open("visualizza-servizi")
        assertEquals(message(home, "visualizza-servizi"), dialogText(home))
        // The drawer slides open as frames are drawn.
        val drawer = home.findViewById<DrawerLayout>(ViewIds.drawerLayout)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // computeScroll advances the drawer's slide. Without drawn frames, the slide would
        // otherwise stay unfinished.
        drawer.computeScroll()
        settle(50)
        assertTrue(drawer.isDrawerOpen(home.findViewById<NavigationView>(ViewIds.navigationViewLines)))

        // The invoices are a fixed line's: with the SIM selected the link is used up with a notice.
        open("fatture")
        assertEquals(home.getString(R.string.deep_link_unmanageable_message), dialogText(home))
        // The screen stays on the last one opened, the profile, because the link was consumed
        // without navigating.
        assertEquals(MyProfileFragment::class.java, home.fragment.javaClass)

        // With the fixed line selected, its links open.
        val fixedLine = home.offers.first { it.TYPE != TypeEnum.SIM }
        for ((id, screen) in mapOf(
            "fatture" to MyCheckFragment::class.java,
            "verifica-consumi-fisso" to MyConsumptionsFragment::class.java
        )) {
            // The link is set before the fixed line is selected, so selecting the offer is what
            // routes it, with no pause and resume.
            DeepLinkRouter.pendingIntent = link(id)
            home.selectOffer(fixedLine)
            waitFor { DeepLinkRouter.pendingIntent == null }
            settle(100)
            assertEquals(id, screen, home.fragment.javaClass)
            assertEquals(message(home, id), dialogText(home))
        }
    }

    @Test
    fun notLoggedALinkAsksForTheLoginAndAnUnknownOneForAnUpdate() {
        // The conditions are accepted and the tutorial is marked as shown, so the splash leads
        // toward the home rather than to those screens.
        GlobalContext.get().get<SessionManager>().apply {
            setConditionAccepted()
            setTutorialShown()
        }
        val toHome = screenAfterSplash(link("fatture"), DynamicLinksActivity::class.java)
        assertEquals(HomeNotLoggedActivity::class.java.name, toHome.component?.className)
        val controller = Robolectric.buildActivity(HomeNotLoggedActivity::class.java, toHome).setup()
        val home = controller.get()

        waitFor { dialogText(home) != null }
        assertEquals(home.getString(R.string.deep_link_login_required_message), dialogText(home))
        // The link waits for the login.
        assertNotNull(DeepLinkRouter.pendingIntent)

        // An id the router does not know replaces the link that was waiting for the login.
        DeepLinkRouter.pendingIntent = link("nuova-funzione")
        controller.pause().resume()
        waitFor { DeepLinkRouter.pendingIntent == null }
        settle(100)
        assertEquals(home.getString(R.string.deep_link_destination_unknown_message), dialogText(home))
        home.supportFragmentManager.findFragmentByTag("dynamic_link_dialog")!!.requireView()
            .findViewById<MaterialButton>(ViewIds.error_dialog_ok_button).performClick()
        // OK on the unknown-destination dialog opens the store page, so the customer can update
        // the app.
        val toStore = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, toStore.action)
        assertEquals(home.getString(R.string.store_url), toStore.dataString)
    }
}
