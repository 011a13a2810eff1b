/*
 * Walks a logged customer through the home, the drawer and the logout. It then runs the tracking
 * scheduler until the expected page requests reach the tracking server, and checks their path, the
 * logout content group and a shared eid. It also checks the page broadcasts sent to the engagement
 * listener.
 */
package unnamed

import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Tracking: the screens a customer opens and the actions tracked on the way reach the stand-in's
 * tracking endpoint when the scheduled sending runs.
 */
class TrackingTest : AppTest() {

    /** The received requests' parameters, decoded. */
    private fun received(): List<Map<String, String>> = synchronized(server.tracking) {
        // Each query is split on & and each pair on its first =, then decoded as UTF-8; a repeated
        // key keeps its last value. The list is read under the lock of server.tracking so it
        // cannot change while it is being copied.
        server.tracking.received.map { call ->
            call.query.split('&').associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        }
    }

    @Test
    fun openedScreensAndTappedActionsReachTheTrackingServer() {
        returningCustomer("mario.rossi@example.com", "Prova1234!")
        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().get()
        // The drawer is used only after the home has selected an offer.
        waitFor { home.viewModel.selectedOffer != null }

        // Tapping the home button opens the drawer; the expected pages include the left menu's.
        shadowOf(home).clickMenuItem(android.R.id.home)
        home.findViewById<NavigationView>(ViewIds.navigationView).menu.performIdentifierAction(R.id.logout, 0)
        settle(100)
        home.supportFragmentManager.findFragmentByTag("logout Dialog")!!.requireView()
            .findViewById<MaterialButton>(ViewIds.error_dialog_ok_button).performClick()

        // The scheduled sending (every 15 minutes), run now until what was cached has gone.
        val scheduler = GlobalContext.get().get<Scheduler>() as SendRequestsScheduler
        val expected = listOf("441,La mia offerta_android", "441,menu_laterale_sinistro_android", "441,webtrekk_ignore")
        // sendNow runs inside the wait, so every retry sends whatever has been cached since the
        // previous one, until all three pages have been received.
        waitFor {
            runBlocking { scheduler.sendNow() }
            received().map { it["p"] }.containsAll(expected)
        }
        val requests = received()
        assertEquals(listOf("/track/${home.getString(R.string.tracking_id)}/wt"), server.tracking.received.map { it.path }.distinct())
        // The logout page must carry the logged-out content group.
        assertEquals("logged_out_android", requests.single { it["p"] == "441,webtrekk_ignore" }["ct"])
        // Every request carries the same eid as the first one.
        assertEquals(setOf(requests.first()["eid"]), requests.map { it["eid"] }.toSet())

        // Each tracked screen is also told to the engagement listener.
        val told = shadowOf(home.application).broadcastIntents.filter { it.action == "webtrekk.to.mapp.event" }
        // Each broadcast must target the listener class and have the type PAGE.
        assertTrue(told.isNotEmpty() && told.all { it.component?.className == "com.appoxee.MappIntelligenceListener" && it.type == "PAGE" })
    }
}
