/*
 * Shows the mobile-call traffic of the selected offer as a list, requesting it through the shared
 * TrafficDetailsViewModel only when the page is visible and its view is ready. The flags
 * isUserVisible and isViewCreated gate makeCall. setUserVisibleHint, onViewCreated, onResume and
 * onPause keep those flags current, while a visibility change or a new selected offer calls
 * makeCall. makeCall chooses the number to query from the selected offer, shows the current list
 * and requests MOBILE_CALLS traffic for the view model's date range. The result observer stores
 * the traffic in the view model and rebuilds the list only while this page is visible.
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

import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Loads call traffic only once the page is visible and its view exists. Either event can come
 * first, so both paths call makeCall.
 */
class CallTrafficFragment : BaseFragment() {

    /**
     * Written only by setUserVisibleHint; it also filters which traffic results the observer
     * accepts.
     */
    var isUserVisible = false
    /**
     * Starts false, so a visibility hint that arrives before onViewCreated requests nothing; it is
     * true from onViewCreated or onResume until onPause.
     */
    var isViewCreated = false
    override val layoutId: Int = R.layout.fragment_prepaid_traffic_list

    /**
     * Lazy, so the string resource is read on first use of screenTitle rather than at
     * construction.
     */
    private val prepaidCallTitle by lazy { getString(R.string.prepaid_call_title) }

    override val screenTitle: String get() = prepaidCallTitle

    /**
     * Activity-scoped through Koin's sharedViewModel, so the selected offer and login response set
     * by other screens are read here.
     */
    private val offersViewModel by sharedViewModel<OfferWebViewModel>()
    private val callViewModel by sharedViewModel<TrafficDetailsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new selected offer triggers a reload. makeCall ignores it unless both flags are set.
        offersViewModel.selectedOfferResult.observe(viewLifecycleOwner, Observer {
            // LiveData delivers a stored offer once the view lifecycle becomes active, which is
            // after onViewCreated has set isViewCreated, so a visible page loads then as well.
            makeCall()
        })

        // Only the visible page takes the answer, since the call, SMS and data pages share it.
        callViewModel.ipTrafficResult.observeResource(
            this,
            onError = { showError(it, null) }
        ) {
            if (isUserVisible) {
                // Null data or null traffic becomes an empty list, so the adapter always gets a
                // list.
                callViewModel.trafficList = it.data?.traffic ?: emptyList()
                setupRecyclerView()
            }
        }

        // The header shows the view model's date range in dd/MM/yyyy form.
        view.findViewById<TextView>(R.id.header_right_call_traffic).text =
            callViewModel.formatDateRange("dd/MM/yyyy")
        // Set only after the observers are registered, so a later visibility change can start the
        // request.
        isViewCreated = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser;
        Log.d(
            "TESTCLA----",
            "CallTrafficFragment: setUserVisibleHint: $isUserVisible/$isViewCreated")
        // This hint can arrive before or after onViewCreated. makeCall checks both flags, so
        // calling it here is harmless when the view is not ready.
        makeCall()
    }

    override fun onResume() {
        super.onResume()
        Log.d("TESTCLA----", "CallTrafficFragment: onPause: $isUserVisible/$isViewCreated")
        // Marks the view ready again but requests nothing itself; the next visibility hint or
        // offer change does.
        isViewCreated = true
    }

    override fun onPause() {
        super.onPause()
        Log.d("TESTCLA----", "CallTrafficFragment: onPause: $isUserVisible/$isViewCreated")
        // onResume sets this back to true, so no visibility change requests traffic while paused.
        isViewCreated = false
    }

    /**
     * Every trigger lands here and nothing deduplicates, so each call that passes the check sends
     * a new request.
     */
    private fun makeCall() {
        Log.d(
            "TESTCLA----",
            "CallTrafficFragment: makeCall: $isUserVisible/$isViewCreated")
        // A request is made only when both flags hold.
        if (isUserVisible && isViewCreated) {

            Log.d("TEST", offersViewModel.selectedOffer.toString())
            // Stays empty for a non-SIM offer with none of the four attributes set, or when there
            // is no selected offer, and the request is still sent.
            var number = ""
            // SIM offers use the phone number. Otherwise the first non-null of Username,
            // CLIPortability, CLIJalletec and CLIAccess is used, in that order.
            if (offersViewModel.selectedOffer?.TYPE == TypeEnum.SIM) {
                // toString on a null value gives the text "null", so a SIM offer without a phone
                // number sends that text.
                number = offersViewModel.selectedOffer?.attr_Numeroditelefono.toString()
            } else if (offersViewModel.selectedOffer?.attr_Username != null) {
                number = offersViewModel.selectedOffer?.attr_Username.toString()
            } else if (offersViewModel.selectedOffer?.attr_CLIPortability != null) {
                number = offersViewModel.selectedOffer?.attr_CLIPortability.toString()
            } else if (offersViewModel.selectedOffer?.attr_CLIJalletec != null) {
                number = offersViewModel.selectedOffer?.attr_CLIJalletec.toString()
            } else if (offersViewModel.selectedOffer?.attr_CLIAccess != null) {
                number = offersViewModel.selectedOffer?.attr_CLIAccess.toString()
            }

            // Shows the current trafficList at once. The success observer builds the list again
            // when new data arrives.
            setupRecyclerView()
            // The reply arrives through ipTrafficResult, not as a return value; the dates come
            // from the view model itself.
            callViewModel.requestIpTraffic(
                callViewModel.startDate,
                callViewModel.endDate,
                "MOBILE_CALLS",
                offersViewModel.loginResponse,
                offersViewModel.selectedOffer,
                number
            )
        }
    }


    /**
     * Replaces the layout manager and adapter each time. This does nothing once the view is gone.
     */
    private fun setupRecyclerView() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.prepaidCallList)

        if (recyclerView != null) {
            // set a LinearLayoutManager to handle Android
            // RecyclerView behavior
            recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context)
            // set the custom adapter to the RecyclerView
            recyclerView?.adapter = TrafficAdapter(callViewModel.trafficList)

            val dividerItemDecoration = DividerItemDecoration(
                activity,
                RecyclerView.VERTICAL
            )
            // With no activity, the default divider drawable stays in place.
            activity?.baseContext?.let {
                dividerItemDecoration.setDrawable(
                    ContextCompat.getDrawable(it, R.drawable.separation_line)!!
                )
            }
            // Decorations outlive the adapter swap, so the count check keeps a single divider
            // across repeated setups.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }
}
