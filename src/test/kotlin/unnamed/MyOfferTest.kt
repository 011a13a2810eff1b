/*
 * Builds the logged home for a prepaid and a postpaid customer through HomeTest, then checks the
 * offer screen against the JSON held by the test server. Expected values are read straight from
 * server.data, so they follow whatever that data contains. Some tests change that shared JSON
 * before opening the home and restore it in a finally block, because later tests expect it whole.
 * Cards come from laying out the SIM options list, and rows are re-bound by hand to check recycled
 * views. Cancelling a planned change and renewing a voucher are confirmed both in the server's
 * data and in the dialog text the app shows.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonArray
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.CircleProgressView
import com.jalletec.android.my130.view.common.webview.JalletecWebViewActivity
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

/**
 * The offer screen (the logged home's first screen) for a prepaid and a postpaid line, with their
 * SIM options from the stand-in; the voucher renewal and the cancelling of a planned change.
 */
class MyOfferTest : HomeTest() {

    /** The SIM option cards. */
    private fun cards(home: HomeLoggedActivity) = home.rows(ViewIds.sim_options)

    /**
     * findViewById yields null if the card has no such view, and callers dereference the result,
     * so a missing ring fails the test.
     */
    private fun ring(card: View, id: Int) = card.findViewById<CircleProgressView>(id)

    /** The stand-in's SIM options of the line [msisdn]. */
    private fun simOptions(msisdn: String) =
        server.data.findByLine(msisdn)!!.getAsJsonObject("lines").getAsJsonObject(msisdn).getAsJsonObject("simOptions")

    /**
     * Returns null while no fragment has the tag, so waitFor can poll it until the dialog appears;
     * the cast throws if the tag belongs to another kind of fragment.
     */
    private fun dialogText(home: HomeLoggedActivity, tag: String): String? {
        val dialog = home.supportFragmentManager.findFragmentByTag(tag) as ErrorDialogFragment? ?: return null
        return dialog.requireView().findViewById<TextView>(ViewIds.error_dialog_description_textView).text.toString()
    }

    @Test
    fun aPrepaidLineShowsTheCustomerTheOfferAndTheBundleRings() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        // openHome waits only for the offers, and the option cards may be laid out later, so this
        // waits again.
        waitFor { cards(home).isNotEmpty() }

        assertEquals("C100200", home.text(ViewIds.customer_number_textView))
        assertEquals("mario.rossi@example.com", home.text(ViewIds.email_my_jalletec_textView))
        // The last-access text must match the value stored on the server exactly.
        assertEquals(server.data.findByMail(MARIO)!!.get("lastAccess").asString, home.text(ViewIds.last_access_textView))
        assertEquals("3401234567", home.text(ViewIds.sim_number_textView))
        assertEquals("Jalletec Mobile 30GB", home.text(ViewIds.offer_name_textView))
        assertEquals(View.GONE, home.findViewById<View>(ViewIds.generic_offer_card).visibility)
        assertEquals("12.50 €", home.text(ViewIds.credit_textView))

        // The stand-in's third bundle is a bonus: lists leave bonuses out.
        assertEquals(
            listOf("Giga 30", "Minuti e SMS"),
            cards(home).map { it.findViewById<TextView>(ViewIds.mobile_open_offer_title_textView).text.toString() }
        )
        // Destructuring reads the first two cards; the list check above already fixes the count at
        // two.
        val (giga, minutes) = cards(home)
        // Data: 20480 MB left of 30720, so 10240 used.
        val data = ring(giga, ViewIds.internet_counter_imageView)
        // value is the remaining amount as text, while max and progress are Doubles, with progress
        // counting the used part.
        assertEquals(listOf("20480", 30720.0, 10240.0), listOf(data.value, data.max, data.progress))
        // Minutes are unlimited; 88 SMS are left of 100.
        assertEquals("Illimitati", ring(minutes, ViewIds.minutes_counter_imageView).value)
        val sms = ring(minutes, ViewIds.sms_counter_imageView)
        // As with data, progress is the used amount: 100 - 88 = 12.
        assertEquals(listOf("88", 100.0, 12.0), listOf(sms.value, sms.max, sms.progress))
        // The end date comes from the server's first bundle, the one behind the first card.
        val end = simOptions("3401234567").getAsJsonObject("BundleList").getAsJsonArray("Bundle")[0].asJsonObject.get("EndDate").asString
        assertEquals("Traffico residuo sino al $end", giga.findViewById<TextView>(ViewIds.residual_traffic_textView).text)
        // Only the data card shows the edit link.
        assertEquals(View.VISIBLE, giga.findViewById<View>(ViewIds.edit_textView).visibility)
        assertEquals(View.GONE, minutes.findViewById<View>(ViewIds.edit_textView).visibility)
    }

    @Test
    fun theEditLinkOpensThePlanPageAndComingBackShowsTheOfferAgain() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        waitFor { cards(home).isNotEmpty() }
        cards(home).first().findViewById<View>(ViewIds.edit_textView).performClick()

        // nextStartedActivityForResult removes and returns the recorded start together with its
        // request code.
        val page = shadowOf(home).nextStartedActivityForResult
        assertEquals(985, page.requestCode)
        assertEquals(JalletecWebViewActivity::class.java.name, page.intent.component?.className)
        assertTrue(page.intent.getStringExtra("WEBVIEW_URL")!!.contains("_pg=sum&"))
        // The fragment is kept so the check can tell a fresh offer fragment from the one shown
        // before.
        val before = home.supportFragmentManager.findFragmentById(R.id.home_container)

        // receiveResult delivers RESULT_OK to the activity for the request that started this
        // intent.
        shadowOf(home).receiveResult(page.intent, Activity.RESULT_OK, null)
        settle(100)
        val after = home.supportFragmentManager.findFragmentById(R.id.home_container)
        // A different instance shows that the result replaced the offer fragment instead of
        // keeping the old one.
        assertTrue(after is MyOfferFragment && after !== before)
    }

    @Test
    fun aPostpaidLineShowsItsBundleWithoutCredit() {
        val home = openHome(GIULIA, GIULIA_PASSWORD)
        // Waiting for exactly one card also checks that no other card appears for this line.
        waitFor { cards(home).size == 1 }

        assertEquals("C300400", home.text(ViewIds.customer_number_textView))
        assertEquals("giulia.bianchi@example.com", home.text(ViewIds.email_my_jalletec_textView))
        assertEquals(server.data.findByMail(GIULIA)!!.get("lastAccess").asString, home.text(ViewIds.last_access_textView))
        assertEquals("3479876543", home.text(ViewIds.sim_number_textView))
        assertEquals("Jalletec Mobile 100GB abbonamento", home.text(ViewIds.offer_name_textView))
        assertEquals(View.GONE, home.findViewById<View>(ViewIds.credit_left_layout).visibility)
        val card = cards(home).single()
        assertEquals("Giga 100", card.findViewById<TextView>(ViewIds.mobile_open_offer_title_textView).text)
        val data = ring(card, ViewIds.internet_counter_imageView)
        // 102400 - 81920 = 20480 MB used.
        assertEquals(listOf("81920", 102400.0, 20480.0), listOf(data.value, data.max, data.progress))
        assertEquals(View.GONE, card.findViewById<View>(ViewIds.cancel_textView).visibility)
    }

    @Test
    fun aLineWithoutBundlesShowsTheActiveSinceCard() {
        val options = simOptions("3479876543")
        // Removing BundleList changes the shared server data in place; the finally block puts it
        // back even if opening the home fails.
        val bundles = options.remove("BundleList")
        val home = try {
            openHome(GIULIA, GIULIA_PASSWORD).also { home ->
                waitFor { home.findViewById<View>(ViewIds.generic_offer_card).visibility == View.VISIBLE }
            }
        } finally {
            options.add("BundleList", bundles)
        }

        // The offer's start arrives year first and the screen shows it day first, so it is parsed
        // and re-formatted before comparing.
        val start = SimpleDateFormat("dd/MM/yyyy").format(SimpleDateFormat("yyyy-MM-dd").parse(home.offers.single().start!!)!!)
        assertEquals("SIM attiva dal $start", home.text(ViewIds.sim_activation_date_textView))
        assertEquals("Piano mobile", home.text(ViewIds.name_textView))
        // With no bundles the options list is hidden, leaving only the generic card.
        assertEquals(View.GONE, home.findViewById<View>(ViewIds.sim_options).visibility)
    }

    @Test
    fun cancellingThePlannedChangeReachesTheStandInAndTheRefreshedCardDropsIt() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        waitFor { cards(home).isNotEmpty() }
        val giga = cards(home).first()
        val options = simOptions("3401234567")
        // The cancel link shows because the server's options hold a planned change, whose date the
        // card displays.
        assertEquals(View.VISIBLE, giga.findViewById<View>(ViewIds.cancel_textView).visibility)
        assertEquals(
            options.getAsJsonObject("planned").get("date").asString,
            giga.findViewById<TextView>(ViewIds.cancel_date_textView).text.toString()
        )

        giga.findViewById<View>(ViewIds.cancel_textView).performClick()
        // Polling the server's JSON confirms the request arrived: the planned entry is removed
        // there.
        waitFor { options.get("planned") == null }

        // Pulling the screen down asks the options again.
        val layout = home.findViewById<SwipeRefreshLayout>(ViewIds.my_offer_SwipeRefreshLayout)
        // SwipeRefreshLayout has no public way to fire its listener, and setRefreshing does not
        // notify it, so the private mListener field is read by reflection and called as a pull
        // would call it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // firstOrNull keeps the wait going while the list has no laid-out card.
        waitFor { cards(home).firstOrNull()?.findViewById<View>(ViewIds.cancel_textView)?.visibility == View.GONE }

        // Cancelling again is refused by the stand-in (ok=0); the app shows its message.
        giga.findViewById<View>(ViewIds.cancel_textView).performClick()
        waitFor { dialogText(home, "Alert Dialog") == "Nessuna variazione programmata" }
    }

    @Test
    fun aRowReusedForABundleWithoutElementsDropsTheCancelOfTheBundleBefore() {
        // Bundle index 1 is the minutes bundle; without its elements it has nothing to cancel.
        val minutes = simOptions("3401234567").getAsJsonObject("BundleList").getAsJsonArray("Bundle")[1].asJsonObject
        val elements = minutes.remove("BundleElement")
        try {
            val home = openHome(MARIO, MARIO_PASSWORD)
            waitFor { cards(home).size == 2 }
            val list = home.findViewById<RecyclerView>(ViewIds.sim_options)
            // The holder of the first card, which shows the cancel link for the planned change.
            val giga = list.getChildViewHolder(cards(home).first())
            assertEquals(View.VISIBLE, giga.itemView.findViewById<View>(ViewIds.cancel_textView).visibility)

            // As the list does when it reuses the row for the second bundle.
            @Suppress("UNCHECKED_CAST")
            (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(giga, 1)
            // Binding must hide the cancel link explicitly, or the reused row would keep the first
            // bundle's link.
            assertEquals(View.GONE, giga.itemView.findViewById<View>(ViewIds.cancel_textView).visibility)
        } finally {
            // Restores the elements so later tests see the bundle whole.
            minutes.add("BundleElement", elements)
        }
    }

    @Test
    fun offersAndLinesThatTheScreenCannotUse() {
        // A fixed line alone, with an empty voice list, is shown as it is.
        val account = server.data.findByMail(MARIO)!!
        val offers = account.getAsJsonObject("offers")
        // A deep copy is edited and swapped in, so the untouched original can be put back in
        // finally.
        account.add("offers", offers.deepCopy().apply {
            remove("SIM1")
            // An empty VOICE array gives the fixed line no voice entries.
            getAsJsonObject("ADSL1").add("VOICE", JsonArray())
        })
        try {
            val home = openHome(MARIO, MARIO_PASSWORD)
            // The fixed line's offer name appears when it is the only offer.
            waitFor { home.text(ViewIds.offer_name_textView) == "Jalletec Fibra 100" }
        } finally {
            account.add("offers", offers)
        }

        // A stored login without its authentication gets the offer error, not an endless wait.
        logIn(MARIO, MARIO_PASSWORD)
        val session = GlobalContext.get().get<SessionManager>()
        // copy keeps the rest of the login response and drops only authentication.
        session.setLoginResponse(session.loginResponse.copy(authentication = null))
        // Built directly because openHome waits for offers, which this case expects never to
        // arrive.
        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(ViewIds.offer_error_textView).visibility == View.VISIBLE }
    }

    @Test
    fun renewingTheVoucherReachesTheStandInAndTheOfferShowsTheRequest() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        // single() requires exactly one row in the numbers list.
        home.rows(ViewIds.home_numbers_recyclerView).single().performClick()
        waitFor { home.findViewById<View>(ViewIds.voucher_offer_card).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.voucher_offer_renew_button).visibility)

        home.findViewById<View>(ViewIds.voucher_offer_renew_button).performClick()
        // Idling the main looper runs the click's posted work, so the prompt exists before it is
        // looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val prompt = home.supportFragmentManager.findFragmentByTag("voucher_renew_dialog") as ErrorDialogFragment
        prompt.requireView().findViewById<View>(ViewIds.error_dialog_ok_button).performClick()
        val voucher = server.data.findByMail(MARIO)!!.getAsJsonObject("voucher")
        // takeUnless skips a JSON null, whose asString would throw.
        waitFor { voucher.get("requestAction")?.takeUnless { it.isJsonNull }?.asString == "RENEW" }
        waitFor { dialogText(home, "voucher_renew_dialog") == "OK" }

        // The button is still there; a second renewal is refused (ok=0) and the message shown.
        (home.supportFragmentManager.findFragmentByTag("voucher_renew_dialog") as ErrorDialogFragment).dismiss()
        // The earlier dialog was dismissed, so the tag lookup below finds the new prompt rather
        // than the old one.
        home.findViewById<View>(ViewIds.voucher_offer_renew_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (home.supportFragmentManager.findFragmentByTag("voucher_renew_dialog") as ErrorDialogFragment)
            .requireView().findViewById<View>(ViewIds.error_dialog_ok_button).performClick()
        waitFor { dialogText(home, "voucher_renew_dialog") == "Rinnovo non disponibile" }

        // Opened again, the offer shows the renewal asked.
        home.choose(R.id.my_offer)
        // The safe call covers the moment when the renew message view is not yet on screen after
        // the item is chosen.
        waitFor { home.findViewById<View>(ViewIds.voucher_offer_renew_message)?.visibility == View.VISIBLE }
        // The expected text is built from the same string resource with the server's request date
        // and new-offer fields, so their values and order are what gets checked.
        assertEquals(
            home.getString(
                R.string.voucher_message_status_renewed, voucher.get("requestDate").asString,
                voucher.get("newOfferStartDate").asString, voucher.get("newOfferDescription").asString
            ),
            home.text(ViewIds.voucher_offer_renew_message)
        )
        // Once a renewal has been asked, the renew button is hidden.
        assertEquals(View.GONE, home.findViewById<View>(ViewIds.voucher_offer_renew_button).visibility)
    }
}
