/*
 * Lets the user choose a traffic date range for the selected offer and opens the matching traffic
 * detail screen. Two date pickers write formatted start and end dates into the shared
 * TrafficDetailsViewModel, as yyyy-MM-dd for prepaid offers and dd/MM/yyyy otherwise, while
 * showTrafficFragment instead computes a range ending today. Whether the offer is prepaid and
 * whether it is a SIM offer decides which detail fragment is added to home_container. Every web
 * view callback except onServerCall does nothing.
 */
package unnamed

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import com.jalletec.android.my130.view.home_logged.my_consumptions.traffic_details.PostpaidTrafficFragment
import kotlinx.android.synthetic.main.fragment_traffic_details.*
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrafficDetailsFragment : TrackedScreenFragment(), JalletecWebView.WebViewListener {

    /**
     * Both view models come from Koin's sharedViewModel, so the selected offer and the dates set
     * here are shared with other fragments of the same activity.
     */
    val offerViewModel: OfferWebViewModel by sharedViewModel()
    val trafficViewModel: TrafficDetailsViewModel by sharedViewModel()

    /**
     * Both pickers are created in onViewCreated; setFromDate reads toDateDp, so it must not run
     * before then.
     */
    lateinit var fromDateDialog: DatePickerDialog
    lateinit var toDateDp: DatePickerDialog

    /**
     * Holds the detail fragment most recently added by showTrafficFragment; unset until that
     * method runs.
     */
    lateinit var fragment: BaseFragment

    /**
     * Both flags are recomputed from the selected offer in onViewCreated and are true only until
     * then.
     */
    var isSimOffer = true
    private var isPrepaid = true

    /**
     * setFromDate changes only year, month and day in place, so the time of day stays the moment
     * this fragment was created.
     */
    @JvmField
    var fromDate = Calendar.getInstance()
    private var toDate = Calendar.getInstance()

    /**
     * Captured once at construction, so showTrafficFragment anchors its ranges to that moment even
     * if the screen stays open past midnight.
     */
    var today = Date()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no selected offer both flags become false, which hides credit_left_layout and picks
        // the dd/MM/yyyy format.
        isSimOffer = offerViewModel.selectedOffer?.TYPE == TypeEnum.SIM
        isPrepaid = offerViewModel.selectedOffer?.PREPAID == "Y"
        // The credit layout belongs to the activity, not this fragment's view, so it is looked up
        // there; it is visible only for prepaid SIM offers.
        activity?.findViewById<View>(R.id.credit_left_layout)
                ?.visibility = if (isPrepaid && isSimOffer) View.VISIBLE else View.GONE

        Calendar.getInstance().let { calendar ->
            val fromDateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                setFromDate(year, month, dayOfMonth)
            }
            val toDateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                setToDate(year, month, dayOfMonth)
            }

            // Both pickers open on today's date from the same Calendar; context!! requires the
            // fragment to be attached.
            toDateDp = DatePickerDialog(
                    context!!,
                    toDateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            )

            fromDateDialog = DatePickerDialog(
                    context!!,
                    fromDateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            )

            btn_select_from_date.setOnClickListener(DateRangeClickListener(this, 0))

            btn_select_to_date.setOnClickListener(MultiModeClickListener(Ref.ObjectRef<Calendar>().apply { element = calendar }, 2, this))


            last_7_days_button.setOnClickListener(DateRangeClickListener(this, 1))

            last_14_days_button.setOnClickListener(ClickHandler(13, this))

            get_traffic_detail_button.setOnClickListener(DateRangeClickListener(this, 2))

        }
    }

    /**
     * Runs when a start date is picked: the label shows a spelled-out Italian month, the view
     * model gets the numeric start date, and endDate is cleared so the end date must be picked
     * again.
     */
    fun setFromDate(year: Int, month: Int, day: Int) {
        fromDate.set(Calendar.YEAR, year)
        fromDate.set(Calendar.MONTH, month)
        fromDate.set(Calendar.DAY_OF_MONTH, day)


        val format = SimpleDateFormat("dd MMMM, yyyy", Locale.ITALY)
        trafficFromDay.text = format.format(fromDate.time)

        SimpleDateFormat(if (isPrepaid) "yyyy-MM-dd" else "dd/MM/yyyy", Locale.ITALY)
                .also {
                    // The end picker's minimum becomes fromDate's millis, including its kept time
                    // of day, so the end cannot precede the start.
                    trafficViewModel.startDate = it.format(fromDate.time)
                    trafficViewModel.endDate = ""
                }.let {
                    // la data finale non può precedere la data iniziale
                    toDateDp.datePicker?.minDate = fromDate.timeInMillis
                }
    }

    /**
     * Runs when an end date is picked and sets only endDate, leaving startDate as chosen before.
     */
    fun setToDate(year: Int, month: Int, day: Int) {
        toDate.set(Calendar.YEAR, year)
        toDate.set(Calendar.MONTH, month)
        toDate.set(Calendar.DAY_OF_MONTH, day)

        val format = SimpleDateFormat("dd MMMM, yyyy", Locale.ITALY)
        trafficToDay.text = format.format(toDate.time)

        trafficViewModel.endDate = SimpleDateFormat(if (isPrepaid) "yyyy-MM-dd" else "dd/MM/yyyy", Locale.ITALY).format(toDate.time)
    }

    /**
     * days is added to today to get the start, while the end is always today; e.g. days = -6 with
     * today the 10th gives a start on the 4th.
     */
    fun showTrafficFragment(days: Int) {

        val startDate = today
        val format = SimpleDateFormat(if (isPrepaid) "yyyy-MM-dd" else "dd/MM/yyyy", Locale.ITALY)
        val dateToStr = format.format(startDate)

        val newDate = Calendar.getInstance()
        newDate.time = startDate
        // Calendar.add rolls across month and year boundaries, so going back 13 days from the 5th
        // lands in the previous month.
        newDate.add(Calendar.DAY_OF_MONTH, days)
        val dateFromStr = format.format(newDate.time)

        trafficViewModel.startDate = dateFromStr
        trafficViewModel.endDate = dateToStr

        // This reads PREPAID from the offer again rather than isPrepaid; the two agree unless the
        // selected offer changed after onViewCreated.
        if (offerViewModel.selectedOffer?.PREPAID == "Y") {

            // newInstance needs a public no-argument constructor; the empty bundle gives the
            // fragment non-null arguments.
            fragment = DetailFragment::class.java.newInstance().apply { arguments = bundleOf() }

            // add puts the detail fragment on top of whatever home_container already holds, tagged
            // with the class's toString text, and no back stack entry is recorded.
            fragmentManager?.beginTransaction().also { fragmentTransaction ->
                fragmentTransaction?.add(R.id.home_container, fragment, fragment.javaClass.toString())
                fragmentTransaction?.commit()
            }

        } else {
            // For non-prepaid offers, SIM offers get TrafficTabsFragment and all others
            // PostpaidTrafficFragment.
            fragment = if (isSimOffer)
                TrafficTabsFragment::class.java.newInstance().apply { arguments = bundleOf() }
            else {
                PostpaidTrafficFragment::class.java.newInstance().apply { arguments = bundleOf() }

            }

            fragmentManager?.beginTransaction().also { fragmentTransaction ->
                fragmentTransaction?.add(R.id.home_container, fragment, fragment.javaClass.toString())
                fragmentTransaction?.commit()
            }

        }

    }

    override val layoutId = R.layout.fragment_traffic_details

    override val screenTitle: String by lazy { getString(R.string.traffic_detail) }
    override fun onLogoff() {
    }

    override fun onShowAppScreen(sectionName: String) {
    }

    override fun onRefreshAsset() {
    }

    override fun onCustomEvent(name: String?, payload: String?) {
    }

    /**
     * result is compared with view ids; on a match, onCustomEvent is posted to that web view's
     * queue with payload as the name and url as the payload, and nothing is posted when the view
     * is null.
     */
    override fun onServerCall(url: String, result: Int, payload: String?) {
        if (result == R.id.traffic_details_webview)
            traffic_details_webview
                    ?.post { onCustomEvent(payload, url) }

        if (result == R.id.my_offer_webview_threshold)
            my_offer_webview_threshold
                    ?.post { onCustomEvent(payload, url) }
    }

    override fun onLongOperationEnd() {
    }

    override fun onLongOperationStart() {
    }

    override fun onWebViewResize(width: Int, height: Int, minHeight: Int, fullScreen: Boolean) {
    }

    override val screenName = "i_miei_consumi"

    override fun onBackPressed() {

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
