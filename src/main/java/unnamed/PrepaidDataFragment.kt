/*
 * Lists data traffic records for the selected line over the view model's date range. A request
 * goes out only when the page is both shown to the user, as setUserVisibleHint reports, and its
 * view is ready. onViewCreated and onResume set that readiness and onPause clears it. Both
 * setUserVisibleHint and the end of onViewCreated call makeCall, so whichever comes last sends the
 * request. Replies reach SimTrafficHandler through simTrafficResult.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.request.EventTypeEnum
import com.jalletec.android.my130.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PrepaidDataFragment : BaseFragment() {
    override val screenTitle: String by lazy { getString(R.string.prepaid_data_title) }

    override val layoutId: Int = R.layout.fragment_prepaid_data_list

    private var visible = false
    private var viewReady = false
    lateinit var previousFragment: BaseFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        offersViewModel.selectedOfferResult.observe(viewLifecycleOwner, Observer {

        })

        trafficViewModel.simTrafficResult.observeResource(
            this,
            onSuccess = SimTrafficHandler(this)
        )

        // set trafficViewModel date range text.
        requireView().findViewById<TextView>(R.id.header_right_data_traffic).text =
            trafficViewModel.formatDateRange("yyyy-MM-dd")

        // Set last, after observers and header are in place. onPause clears it again and onResume
        // sets it back. A page already shown asks its traffic now.
        viewReady = true;
        makeCall(EventTypeEnum.Mobile_GPRS)
    }

    /**
     * Activity-scoped, so the selected offer and login response are the ones picked on other
     * screens of the same activity.
     */
    private val offersViewModel: OfferWebViewModel by sharedViewModel()

    /**
     * Also activity-scoped; its dates, formatted range and resultSet4Records are read here.
     */
    val trafficViewModel: TrafficDetailsViewModel by sharedViewModel()

    override fun onPause() {
        super.onPause()
        Log.d("TESTCLA----", "DataTrafficFragment: onPause: $visible/$viewReady")
        viewReady = false;
    }

    override fun onResume() {
        super.onResume()
        // Marks the view ready again but sends no request itself; a later makeCall does.
        viewReady = true
    }

    /**
     * A hide also reaches makeCall, but visible is then false and nothing is sent.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visible = isVisibleToUser
        Log.d("TESTCLA----", "DataTrafficFragment: setUserVisibleHint: $visible/$viewReady")
        makeCall(EventTypeEnum.Mobile_GPRS)
    }

    /**
     * The list is set up again before each request, so its adapter wraps resultSet4Records as it
     * stands at that moment.
     */
    private fun makeCall(eventType: EventTypeEnum) {
        Log.d("TESTCLA----", "DataTrafficFragment: makeCall: $visible/$viewReady")
        if (visible && viewReady) {
            setupRecyclerView()
            trafficViewModel.requestSimTraffic(
                startDate = trafficViewModel.startDate,
                endDate = trafficViewModel.endDate,
                eventTypeEnum = eventType,
                loginResponse = offersViewModel.loginResponse,
                offer = offersViewModel.selectedOffer
            )
        }
    }

    /**
     * Does nothing when the view or the list is absent; otherwise each call installs a new layout
     * manager and a new adapter.
     */
    fun setupRecyclerView() {
        if (view?.findViewById<RecyclerView>(R.id.prepaidDataList) != null) {
            val recyclerView: RecyclerView? =
                view?.findViewById<RecyclerView>(R.id.prepaidDataList)
            with(recyclerView) {
                this?.apply { layoutManager = LinearLayoutManager(context) }
            }

            with(recyclerView) {
                this?.adapter = PrepaidDataAdapter(trafficViewModel.resultSet4Records)
            }

            val dividerItemDecoration = DividerItemDecoration(
                activity, DividerItemDecoration.VERTICAL
            )

            // Without a base context the decoration keeps its default drawable; with one, a
            // missing separation_line drawable makes the !! throw.
            activity?.baseContext?.let {
                dividerItemDecoration.setDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.separation_line
                    )!!
                )
            }
            // One divider, however often the list is set up.
            if (recyclerView?.itemDecorationCount == 0) recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }
}
