/*
 * Walks the consumption screens of the logged home: the counters of the chosen line, the period
 * chosen in the traffic detail, the tabbed detail pages, a fixed line's voice traffic and the
 * recharge history. openTrafficDetail reaches TrafficDetailsFragment from the consumptions screen.
 * choosePeriod then clicks each date button and sets that button's dialog, and the detail button
 * opens the pages. Expected dates come from day, which shifts today by a number of days, so the
 * expected text follows the day the test runs.
 */
package unnamed

import android.app.DatePickerDialog
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.CircleProgressView
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_logged.my_consumptions.traffic_details.PostpaidTrafficFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * My consumptions and the traffic detail of a chosen period, for a prepaid SIM (getSIMTraffic),
 * a postpaid SIM and a fixed line (getIpTraffic), and the recharge history.
 */
class ConsumptionsTest : HomeTest() {

    /**
     * The Italian locale matters for month names. For example, day(-2, "dd MMMM yyyy") gives the
     * day two days ago with its Italian month name, which is the form the call page header uses.
     */
    private fun day(days: Int, pattern: String): String =
        SimpleDateFormat(pattern, Locale.ITALY).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.time)

    /** Chooses the day [days] from today in the open [picker], as a tap on it does. */
    private fun pick(picker: DatePickerDialog, days: Int) {
        val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        // Calendar months are zero-based, and DatePicker.updateDate takes them the same way, so
        // the month is passed through unchanged.
        picker.datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        settle(50)
    }

    /** The consumptions of the chosen line, then its traffic detail screen. */
    private fun openTrafficDetail(home: HomeLoggedActivity): TrafficDetailsFragment {
        home.choose(R.id.my_consumptions)
        home.findViewById<View>(ViewIds.cons_traffic_detail_button).performClick()
        settle(100)
        // single() fails the test if the click opened no detail screen, or more than one.
        return home.supportFragmentManager.fragments.filterIsInstance<TrafficDetailsFragment>().single()
    }

    private fun choosePeriod(home: HomeLoggedActivity, details: TrafficDetailsFragment, from: Int, to: Int) {
        home.findViewById<View>(ViewIds.btn_select_from_date).performClick()
        pick(details.fromDateDialog, from)
        home.findViewById<View>(ViewIds.btn_select_to_date).performClick()
        // The start is set before the end picker opens, because the end picker's allowed range
        // follows the chosen start (see the refusal test).
        pick(details.toDateDp, to)
    }

    /** The texts of [ids] in each row of the list [list] in [page]. */
    private fun rows(page: View, list: Int, vararg ids: Int) =
        page.rows(list).map { row -> ids.map { row.findViewById<TextView>(it).text.toString() } }

    /** The dividers of the list [list] in [page]: one, however often the list was set up. */
    private fun dividers(page: View, list: Int) = page.findViewById<RecyclerView>(list).itemDecorationCount

    private fun page(pager: ViewPager, index: Int): View {
        pager.currentItem = index
        settle(100)
        // requireView throws unless the fragment from getItem has a view. This relies on the
        // adapter handing back the page the pager already made, which is the current page or one
        // of its neighbours.
        val adapter = pager.adapter as TrafficTabsFragment.TabsPagerAdapter
        return adapter.getItem(index).requireView()
    }

    @Test
    fun myConsumptionsShowTheCountersOfTheChosenLine() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        home.choose(R.id.my_consumptions)
        val sim = home.supportFragmentManager.fragments.filterIsInstance<MyConsumptionsFragment>().single().requireView()
        // The offer rows come after the network answer, so the test waits for them before reading
        // titles.
        waitFor { sim.rows(ViewIds.sim_options).isNotEmpty() }
        assertEquals(
            listOf("Giga 30", "Minuti e SMS"),
            sim.rows(ViewIds.sim_options).map { it.findViewById<TextView>(ViewIds.mobile_open_offer_title_textView).text.toString() }
        )
        // A prepaid SIM also shows the consumption page.
        val page = sim.findViewById<JalletecWebView>(ViewIds.my_consumptions_webview).findViewById<WebView>(ViewIds.jalletec_webView)
        // Only the _pg=consumi parameter of the page url is checked, so the other query values may
        // change freely.
        assertTrue(shadowOf(page).lastLoadedUrl.contains("_pg=consumi&"))

        // The fixed line shows its voice usage instead.
        home.rows(ViewIds.home_numbers_recyclerView).single().performClick()
        home.choose(R.id.my_consumptions)
        val fixed = home.supportFragmentManager.fragments.filterIsInstance<MyConsumptionsFragment>().single().requireView()
        val card = fixed.findViewById<View>(ViewIds.landline_counters_card)
        waitFor { card.visibility == View.VISIBLE }
        val landlines = card.findViewById<CircleProgressView>(ViewIds.national_landlines_circleProgressView)
        // The circle's value is the amount left as text and its progress is the amount used. For
        // example, 1000 minus 230 used gives "770", and 500 minus 120 gives "380".
        assertEquals(listOf("770", 1000.0, 230.0), listOf(landlines.value, landlines.max, landlines.progress))
        val mobiles = card.findViewById<CircleProgressView>(ViewIds.national_mobile_circleProgressView)
        assertEquals(listOf("380", 500.0, 120.0), listOf(mobiles.value, mobiles.max, mobiles.progress))
        // For a fixed line the international group and the SIM options are both hidden.
        assertEquals(View.GONE, card.findViewById<View>(ViewIds.int_land_progress_group).visibility)
        assertEquals(View.GONE, fixed.findViewById<View>(ViewIds.sim_options).visibility)
    }

    @Test
    fun aPrepaidPeriodShowsOnlyItsCallsSmsDataAndServices() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        val details = openTrafficDetail(home)
        val consumptions = home.supportFragmentManager.fragments.filterIsInstance<MyConsumptionsFragment>().single()
        // The detail screen belongs to the prepaid SIM, which is the line selected when the home
        // opens.
        assertEquals("3401234567", consumptions.requireView().findViewById<TextView>(ViewIds.cons_sim_number_textView).text)

        choosePeriod(home, details, -12, -2)
        home.findViewById<View>(ViewIds.get_traffic_detail_button).performClick()
        settle(100)
        // A prepaid line gets DetailFragment, while the postpaid SIM gets TrafficTabsFragment (see
        // postpaidTabs). Both hold their ViewPager under the same id.
        val pager = home.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
            .requireView().findViewById<ViewPager>(ViewIds.viewpager)

        val calls = page(pager, 0)
        waitFor { calls.rows(ViewIds.prepaidCallList).isNotEmpty() }
        // A row reads number, then date with the time on a second line, then duration and cost.
        // Exactly one call falls between twelve and two days ago.
        assertEquals(
            listOf(listOf("0709876543", day(-5, "yyyy-MM-dd") + "\n10:15:00", "62", "0.00")),
            rows(calls, ViewIds.prepaidCallList, ViewIds.numeroCall, ViewIds.dataCall, ViewIds.durataCall, ViewIds.costoCall)
        )
        // The header ends with " al " followed by the period's end, two days ago, written in long
        // Italian form.
        assertTrue(calls.findViewById<TextView>(ViewIds.header_right_call_traffic).text.endsWith(" al ${day(-2, "dd MMMM yyyy")}"))

        val sms = page(pager, 1)
        waitFor { sms.rows(ViewIds.prepaidSmsList).isNotEmpty() }
        assertEquals(
            listOf(listOf("3471112233", day(-2, "yyyy-MM-dd") + "\n18:02:00", "0.00")),
            rows(sms, ViewIds.prepaidSmsList, ViewIds.numeroSms, ViewIds.dataSms, ViewIds.costoSms)
        )

        // Back from another app, the data page made beside the SMS page asks its traffic when shown.
        controller.pause().resume()
        val data = page(pager, 2)
        waitFor { data.rows(ViewIds.prepaidDataList).isNotEmpty() }
        // Volumes in MB.
        assertEquals(
            listOf(listOf(day(-3, "yyyy-MM-dd") + "\n08:00:00", "3600", "1200", "0.00")),
            rows(data, ViewIds.prepaidDataList, ViewIds.dataData, ViewIds.durataData, ViewIds.mByteData, ViewIds.costoData)
        )

        val services = page(pager, 3)
        waitFor { services.rows(ViewIds.prepaidServiceList).isNotEmpty() }
        // Service rows put a space between date and time, not the newline of the other pages.
        assertEquals(
            listOf(listOf(day(-10, "yyyy-MM-dd") + " 00:00:00", "Rinnovo Jalletec Mobile 30GB", "9.99")),
            rows(services, ViewIds.prepaidServiceList, ViewIds.dataServizi, ViewIds.noteServizi, ViewIds.costoServizi)
        )
        // Every page has exactly one divider, including the data page that went through a pause
        // and a resume.
        assertEquals(
            listOf(1, 1, 1, 1),
            listOf(dividers(calls, ViewIds.prepaidCallList), dividers(sms, ViewIds.prepaidSmsList), dividers(data, ViewIds.prepaidDataList), dividers(services, ViewIds.prepaidServiceList))
        )
    }

    @Test
    fun aPeriodEndingBeforeItStartsIsRefused() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        val details = openTrafficDetail(home)
        choosePeriod(home, details, -12, -8)

        // A later start drops the end chosen before it; the end picker then starts on the new
        // start, so the end moves there and cannot be chosen before it.
        home.findViewById<View>(ViewIds.btn_select_from_date).performClick()
        pick(details.fromDateDialog, -5)
        // The view model holds both ends as yyyy-MM-dd strings, so equal strings mean the end was
        // moved onto the new start day.
        assertEquals(day(-5, "yyyy-MM-dd"), details.trafficViewModel.startDate)
        assertEquals(details.trafficViewModel.startDate, details.trafficViewModel.endDate)
        home.findViewById<View>(ViewIds.btn_select_to_date).performClick()
        assertEquals(details.fromDate.timeInMillis, details.toDateDp.datePicker.minDate)
    }

    @Test
    fun noPeriodIsShownUntilBothEndsAreChosen() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        openTrafficDetail(home)
        home.findViewById<View>(ViewIds.btn_select_from_date).performClick()
        pick(home.supportFragmentManager.fragments.filterIsInstance<TrafficDetailsFragment>().single().fromDateDialog, -5)

        // With the end never chosen, this click must open no DetailFragment.
        home.findViewById<View>(ViewIds.get_traffic_detail_button).performClick()
        settle(100)
        assertTrue(home.supportFragmentManager.fragments.none { it is DetailFragment })
    }

    /** The traffic tabs of the postpaid SIM for the period [from] to [to] days from today. */
    private fun postpaidTabs(from: Int, to: Int): ViewPager {
        val home = openHome(GIULIA, GIULIA_PASSWORD)
        val details = openTrafficDetail(home)
        choosePeriod(home, details, from, to)
        home.findViewById<View>(ViewIds.get_traffic_detail_button).performClick()
        settle(100)
        // For a postpaid SIM the detail opens TrafficTabsFragment in place of DetailFragment.
        return home.supportFragmentManager.fragments.filterIsInstance<TrafficTabsFragment>().single()
            .requireView().findViewById(ViewIds.viewpager)
    }

    @Test
    fun aPostpaidSimPeriodComesFromTheIpTraffic() {
        val pager = postpaidTabs(-5, 0)

        val calls = page(pager, 0)
        waitFor { calls.rows(ViewIds.prepaidCallList).isNotEmpty() }
        // Postpaid rows reuse the prepaid call layout but show dates as dd/MM/yyyy.
        assertEquals(
            listOf(listOf("3401234567", day(-4, "dd/MM/yyyy") + "\n10:00:00", "300", "0.00")),
            rows(calls, ViewIds.prepaidCallList, ViewIds.numeroCall, ViewIds.dataCall, ViewIds.durataCall, ViewIds.costoCall)
        )

        // The data record of six days ago is outside the period.
        val data = page(pager, 2)
        // An empty list cannot be waited for, so the test pauses for a fixed time and then expects
        // no rows.
        settle(1000)
        assertEquals(emptyList<View>(), data.rows(ViewIds.prepaidDataList))
        assertEquals(listOf(1, 1), listOf(dividers(calls, ViewIds.prepaidCallList), dividers(data, ViewIds.prepaidDataList)))
    }

    @Test
    fun aPostpaidPageMadeBeforeAPauseAsksItsTrafficWhenShown() {
        val pager = postpaidTabs(-7, 0)
        // Making page 1 current also makes its neighbour, page 2, so the data page already exists
        // before the pause.
        page(pager, 1)

        controller.pause().resume()
        val data = page(pager, 2)
        waitFor { data.rows(ViewIds.prepaidDataList).isNotEmpty() }
    }

    @Test
    fun aFixedLinePeriodShowsItsVoiceTraffic() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        home.rows(ViewIds.home_numbers_recyclerView).single().performClick()
        settle(100)
        val details = openTrafficDetail(home)
        // The last-14-days button sets the period without the date pickers and opens the page at
        // once.
        home.findViewById<View>(ViewIds.last_14_days_button).performClick()
        settle(100)
        val page = home.supportFragmentManager.fragments.filterIsInstance<PostpaidTrafficFragment>().single().requireView()

        waitFor { page.rows(ViewIds.postpaidTrafficlist).isNotEmpty() }
        // The call of 50 days ago is outside the period.
        assertEquals(
            listOf(
                listOf("0709876543", day(-3, "dd/MM/yyyy") + " 10:00:00", "300", "0.00"),
                listOf("3471112233", day(-12, "dd/MM/yyyy") + " 10:00:00", "300", "0.19")
            ),
            rows(page, ViewIds.postpaidTrafficlist, ViewIds.traffic_list_chiamato, ViewIds.traffic_list_inizio, ViewIds.traffic_list_durata, ViewIds.traffic_list_costo)
        )
        // The header must match the view model's own formatting of the chosen range.
        assertEquals(details.trafficViewModel.formatDateRange("dd/MM/yyyy"), page.findViewById<TextView>(ViewIds.header_right_postpaid_traffic).text)
    }

    @Test
    fun theRechargeHistoryListsTheRechargesOrSaysThereAreNone() {
        val home = openHome(MARIO, MARIO_PASSWORD)
        home.choose(R.id.my_check)
        home.findViewById<View>(ViewIds.recharges_detail).performClick()
        settle(100)
        val recharges = home.supportFragmentManager.fragments.filterIsInstance<RechargeDetailFragment>().single().requireView()

        waitFor { recharges.rows(ViewIds.recharge_detail_reciclerView).isNotEmpty() }
        // Recharges are listed newest first: fifteen days ago, then seventy-five.
        assertEquals(
            listOf(
                listOf(day(-15, "yyyy-MM-dd") + " 12:30:00", "10.00", "APP"),
                listOf(day(-75, "yyyy-MM-dd") + " 12:30:00", "20.00", "APP")
            ),
            rows(recharges, ViewIds.recharge_detail_reciclerView, ViewIds.recharge_date, ViewIds.recharge_amount, ViewIds.recharge_channel)
        )
        assertEquals(View.GONE, recharges.findViewById<View>(ViewIds.no_recharge_found).visibility)
    }

    @Test
    fun aLineWithoutRechargesShowsTheNoRechargeText() {
        val home = openHome(GIULIA, GIULIA_PASSWORD)
        home.choose(R.id.my_check)
        home.findViewById<View>(ViewIds.recharges_detail).performClick()
        settle(100)
        val recharges = home.supportFragmentManager.fragments.filterIsInstance<RechargeDetailFragment>().single().requireView()

        // The customer without recharges gets the no-recharge text once the answer arrives, and
        // the list is hidden.
        waitFor { recharges.findViewById<View>(ViewIds.no_recharge_found).visibility == View.VISIBLE }
        assertEquals(View.GONE, recharges.findViewById<View>(ViewIds.recharge_detail_reciclerView).visibility)
    }
}
