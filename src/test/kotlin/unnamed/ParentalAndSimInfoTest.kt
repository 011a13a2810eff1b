/*
 * Checks two screens: which pages the parental control buttons open, and what the SIM information
 * screen shows for the chosen line. The NG config is fetched and stored before the logged home
 * opens, since the parental buttons take their addresses from it. A tap is judged by the last
 * ACTION_VIEW intent the activity started. The second test removes one address from the server's
 * JSON and puts it back in finally, so the other tests still see it.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * Parental control (ParentalControlFragment, from the logged drawer) with the NG config the app
 * stores from the stand-in, and the SIM information of the chosen line (SimInfoFragment, from the
 * settings).
 */
class ParentalAndSimInfoTest : AppTest() {

    /** Stores the stand-in's NG config as the app does when it starts. */
    private fun storeNgConfig() {
        // getConfig suspends, so runBlocking waits until the config is stored before the screen is
        // opened.
        runBlocking { GlobalContext.get().get<NgApiRepository>().getConfig("push-token") }
    }

    /** The page the tap on [id] opened. */
    private fun pageOpenedBy(home: HomeLoggedActivity, id: Int): String? {
        // single() fails unless exactly one parental fragment is attached.
        val parental = home.supportFragmentManager.fragments.filterIsInstance<ParentalControlFragment>().single()
        parental.requireView().findViewById<View>(id).performClick()
        settle(200)
        // Started intents are pulled until none are left, which empties the queue for the next
        // tap; the last view intent is the page opened.
        return generateSequence { shadowOf(home).nextStartedActivity }
            .lastOrNull { it.action == Intent.ACTION_VIEW }?.dataString
    }

    @Test
    fun parentalControlOpensThePagesOfTheStoredConfig() {
        storeNgConfig()
        val home = openFromDrawer(MARIO, MARIO_PASSWORD, R.id.parental)
        assertEquals("${server.baseUrl}/content/parental", pageOpenedBy(home, ViewIds.activate_parental))
        assertEquals("${server.baseUrl}/content/parental-support", pageOpenedBy(home, ViewIds.support_parental))
        assertEquals("${server.baseUrl}/content/kaspersky", pageOpenedBy(home, ViewIds.kaspersky_support_button))
    }

    @Test
    fun parentalControlOpensTheDefaultPageWhenTheConfigHasNone() {
        // This edits the server's live JSON tree, so the removed element has to be added back.
        val parental = server.data.root.getAsJsonObject("ngConfig").getAsJsonObject("content_urls")
            .getAsJsonObject("parental_control")
        val activation = parental.remove("activation_url")
        try {
            storeNgConfig()
            val home = openFromDrawer(MARIO, MARIO_PASSWORD, R.id.parental)
            // With no activation URL in the config, the button falls back to the fixed address
            // checked here.
            assertEquals("https://parental-control.example/lp/prtn/partner", pageOpenedBy(home, ViewIds.activate_parental))
        } finally {
            parental.add("activation_url", activation)
        }
    }

    @Test
    fun simInfoShowsThePukIccidAndApnOfTheChosenLine() {
        val home = openFromDrawer(MARIO, MARIO_PASSWORD, R.id.settings)
        val settings = home.findViewById<RecyclerView>(ViewIds.settings_recyclerView)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so every
        // settings row must be on screen for this to pass.
        val row = (0 until settings.adapter!!.itemCount).map { settings.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(ViewIds.settings_textView).text == home.getString(R.string.apn_mms) }
        row.performClick()
        settle(200)
        val simInfo = home.supportFragmentManager.fragments.filterIsInstance<SimInfoFragment>().single()
        fun text(id: Int) = simInfo.requireView().findViewById<TextView>(id).text.toString()
        // The SIM data arrives after the fragment opens, so the test waits for the PUK to be
        // filled before reading.
        waitFor { text(ViewIds.puk_textView).isNotEmpty() }

        assertEquals(listOf("3401234567", "87654321", "8939010000012345678"),
            listOf(text(ViewIds.sim_number_textView), text(ViewIds.puk_textView), text(ViewIds.serial_sim_textView)))
        assertEquals(View.VISIBLE, simInfo.requireView().findViewById<View>(ViewIds.info_sim_top_layout).visibility)
        assertEquals(listOf("Nome", "Jalletec Web", "APN", "internet.jalletec", "Autenticazione", "Nessuna"),
            listOf(ViewIds.apn_name_label, ViewIds.apn_name_value, ViewIds.apn_apn_label, ViewIds.apn_apn_value,
                ViewIds.apn_auth_label, ViewIds.apn_auth_value).map { text(it) })
    }

    companion object {
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PASSWORD = "Prova1234!"
    }
}
