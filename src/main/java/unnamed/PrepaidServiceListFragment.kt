/*
 * Fragment page that lists prepaid service traffic records. A request runs only while both
 * userVisible, set from setUserVisibleHint, and viewCreated, set in onViewCreated and onResume and
 * cleared in onPause, are true, so whichever of those comes last triggers it. The request goes
 * through the traffic view model, using that model's dates and the login and offer from the shared
 * offer view model. Results come back through simTrafficResult to ThrowableHandler or
 * SimTrafficResponseHandler. setupRecyclerView binds the list to the model's resultSet6Records.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.request.EventTypeEnum
import com.jalletec.android.my130.R

class PrepaidServiceListFragment : BaseFragment() {

    /**
     * Last value passed to setUserVisibleHint, and one of the two gates in requestTraffic.
     */
    private var userVisible = false

    private var childFragment: BaseFragment? = null

    /**
     * Second gate in requestTraffic: true from onViewCreated or onResume until the next onPause.
     */
    private var viewCreated = false

    private val titleText by lazy { getString(R.string.prepaid_service_title) }

    override val layoutId = R.layout.fragment_prepaid_service_list

    override val screenTitle get() = titleText

    override fun onPause() {
        super.onPause()
        Log.e("TESTCLA----", "ServiceTrafficFragment: onPause: $userVisible/$viewCreated")
        // Cleared on pause, so requests stay blocked until onResume.
        viewCreated = false
    }

    override fun onResume() {
        super.onResume()
        viewCreated = true
    }

    private val sharedViewModel: OfferWebViewModel by lazy {
        Extensions.resolveViewModel(this, OfferWebViewModel::class)
    }

    val trafficViewModel: TrafficDetailsViewModel by lazy {
        Extensions.resolveViewModel(this, TrafficDetailsViewModel::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedViewModel.selectedOfferResult.observe(viewLifecycleOwner) { }

        trafficViewModel.simTrafficResult.observeResource(
            this,
            onError = ThrowableHandler(this),
            onSuccess = SimTrafficResponseHandler(this)
        )

        // The header shows the model's date range in the pattern yyyy-MM-dd.
        view.findViewById<TextView>(R.id.header_right_service_traffic).text = trafficViewModel.formatDateRange("yyyy-MM-dd")

        Log.e("TESTCLA----", "ServiceTrafficFragment: onViewCreated: $userVisible/$viewCreated")
        // Set after the observers are registered, so any request made later already has them in
        // place. A page already shown asks its traffic now.
        viewCreated = true
        requestTraffic(EventTypeEnum.Mobile_Fee)
    }

    /**
     * Each visibility change is recorded and a request is tried; with false, requestTraffic does
     * nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser

        Log.e("TESTCLA----", "ServiceTrafficFragment: setUserVisibleHint: $userVisible/$viewCreated")

        requestTraffic(EventTypeEnum.Mobile_Fee)
    }

    private fun requestTraffic(eventTypeEnum: EventTypeEnum) {
        Log.e("TESTCLA----", "ServiceTrafficFragment: makeCall: $userVisible/$viewCreated")
        // Example: a hint of true arrives before onViewCreated, so nothing happens; onViewCreated
        // then sets viewCreated, and its own call sends the request.
        if (userVisible && viewCreated) {
            // The list is bound to the records the model holds before this request is sent.
            setupRecyclerView()

            trafficViewModel.requestSimTraffic(startDate = trafficViewModel.startDate,
                endDate = trafficViewModel.endDate,
                eventTypeEnum = eventTypeEnum,
                loginResponse = sharedViewModel.loginResponse,
                offer = sharedViewModel.selectedOffer)
        }
    }

    /**
     * Sets a new layout manager and adapter on every call. The divider is added only when the list
     * has no decoration yet, so repeated calls don't stack dividers. Does nothing when the view is
     * gone.
     */
    fun setupRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.prepaidServiceList)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ServiceAdapter(trafficViewModel.resultSet6Records)
        }?.takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(
            DividerItemDecoration(
                activity,
                LinearLayoutManager.VERTICAL
            ).apply {
                // The divider drawable is set only when the activity and its base context exist,
                // and the !! throws if the drawable can't be loaded.
                activity?.baseContext?.run {
                    setDrawable(ContextCompat.getDrawable(this, R.drawable.separation_line)!!)
                }
            }
        )
    }
}
