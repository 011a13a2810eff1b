/*
 * Two flags gate the request. userVisible follows the pager's visibility hint, while viewCreated
 * is set when the view is made and on resume, and cleared on pause. requestTraffic runs on each
 * hint and on each selected offer, and asks for the calls of the view model's period only when
 * both flags hold. Answers go into the view model's resultSet1Records, and setupRecyclerView
 * redraws the list from there.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.request.EventTypeEnum
import com.jalletec.android.my130.R

/**
 * Calls of a prepaid SIM in the chosen period (the call records of its SIM traffic). Like the
 * other pages it asks for them only while it is the visible page and its view exists.
 */
class SimTrafficFragment : BaseFragment() {

    private var userVisible = false

    private var viewCreated = false

    override val layoutId = R.layout.fragment_prepaid_traffic_list

    override val screenTitle: String by lazy { getString(R.string.prepaid_call_title) }

    private val sharedViewModel: OfferWebViewModel by lazy {
        Extensions.resolveViewModel(this, OfferWebViewModel::class)
    }

    private val trafficViewModel: TrafficDetailsViewModel by lazy {
        Extensions.resolveViewModel(this, TrafficDetailsViewModel::class)
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause so that a hint arriving while the page is in the background sends no
        // request.
        viewCreated = false
    }

    override fun onResume() {
        super.onResume()
        // Set again on resume, because onViewCreated does not run when the page comes back.
        viewCreated = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first page is shown before its view exists: the selected offer, delivered once the
        // view is up, asks the calls then, as the postpaid call page does.
        sharedViewModel.selectedOfferResult.observe(viewLifecycleOwner) { requestTraffic() }

        // An answer without call records, such as the SMS page's, keeps the calls shown.
        trafficViewModel.simTrafficResult.observeResource(this) { response ->
            response.data?.ResultSet1?.let { trafficViewModel.resultSet1Records = it.Record1 }
            setupRecyclerView()
        }

        // The header shows the view model's period in this format.
        view.findViewById<TextView>(R.id.header_right_call_traffic).text = trafficViewModel.formatDateRange("yyyy-MM-dd")
        viewCreated = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        requestTraffic()
    }

    private fun requestTraffic() {
        if (userVisible && viewCreated) {
            // Redraws the list from the records already held before the new answer arrives.
            setupRecyclerView()
            trafficViewModel.requestSimTraffic(
                startDate = trafficViewModel.startDate,
                endDate = trafficViewModel.endDate,
                eventTypeEnum = EventTypeEnum.Mobile_Call,
                loginResponse = sharedViewModel.loginResponse,
                offer = sharedViewModel.selectedOffer
            )
        }
    }

    private fun setupRecyclerView() {
        // apply returns the list, so the divider step runs only when the view and the list exist.
        // takeIf then adds the divider only once, although this method runs on every answer and
        // request.
        view?.findViewById<RecyclerView>(R.id.prepaidCallList)?.apply {
            layoutManager = LinearLayoutManager(context)
            // Builds a new adapter on every call, over the list held at that moment.
            adapter = CallsAdapter(trafficViewModel.resultSet1Records)
        }?.takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(
            DividerItemDecoration(activity, LinearLayoutManager.VERTICAL).apply {
                activity?.baseContext?.run {
                    setDrawable(ContextCompat.getDrawable(this, R.drawable.separation_line)!!)
                }
            }
        )
    }
}
