/*
 * Shows the SMS/MMS traffic list for the offer selected in OfferWebViewModel, fetched through
 * TrafficDetailsViewModel. makeCall runs the request only when both flags are true: userVisible,
 * set by setUserVisibleHint, and viewReady, set by onViewCreated and onResume. Results come back
 * through ipTrafficResult, are stored in trafficListPrevious and drawn by setupRecyclerView, which
 * builds a new adapter from that list on each call.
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
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R

class SmsTrafficFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_prepaid_sms_list

    private var savedParentFragment: BaseFragment? = null

    private val viewModel by lazy {
        Extensions.resolveViewModel(this, OfferWebViewModel::class)
    }


    private val trafficViewModel by lazy {
        Extensions.resolveViewModel(this, TrafficDetailsViewModel::class)
    }

    private val titleLazy by lazy {
        getString(R.string.prepaid_sms_title)
    }
    override val screenTitle: String
        get() = titleLazy

    private var userVisible = false
    private var viewReady = false
    companion object {
        const val INITIAL_VALUE = 0
    }
    override fun onPause() {
        super.onPause()
        Log.d("TESTCLA----", "SmsTrafficFragment: onPause: " + userVisible + "/" + viewReady)
        // Cleared here and set again in onResume, so visibility hints while paused send no
        // request.
        viewReady = false
    }

    /**
     * This only sets the flag and does not call makeCall, so after a resume no request goes out
     * until the next setUserVisibleHint.
     */
    override fun onResume() {
        super.onResume()
        viewReady = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedOfferResult.observe(viewLifecycleOwner) { }
        // Only the visible page takes the answer, since the call, SMS and data pages share it.
        trafficViewModel.ipTrafficResult.observeResource(this) {
            if (userVisible) {
                // A response with no data stores an empty list, so the page clears instead of
                // keeping the old rows.
                trafficViewModel.trafficListPrevious = it.data?.traffic ?: emptyList()
                setupRecyclerView()
            }
        }
        // The header shows trafficViewModel's date range formatted as day/month/year; it is set
        // once per view creation.
        requireView().findViewById<TextView>(R.id.header_right_sms_traffic).let { it.text = trafficViewModel.formatDateRange("dd/MM/yyyy")  }
        // viewReady is set before makeCall, so a visibility hint that arrived before the view
        // existed starts the request here.
        viewReady = true
        makeCall()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
        Log.d("TESTCLA----", "SmsTrafficFragment: setUserVisibleHint: " + userVisible + "/" + viewReady)
        // This runs for every hint change, including hiding; makeCall ignores calls where
        // userVisible is false.
        makeCall()
    }

    private fun makeCall(){
        Log.d("TESTCLA----", "SmsTrafficFragment: makeCall: " + userVisible + "/" + viewReady)
        // Requests only when the fragment is user-visible and its view is ready; makeCall runs
        // from setUserVisibleHint and from onViewCreated, so the hint may arrive before the view.
        if (userVisible && viewReady) {
            Log.d("TEST", viewModel.selectedOffer.toString())
            // SIM offers use the phone number; others use the first non-null of Username,
            // CLIPortability, CLIJalletec, CLIAccess, else an empty string.
            val lineNumber = if (viewModel.selectedOffer?.TYPE == TypeEnum.SIM) {
                viewModel.selectedOffer?.attr_Numeroditelefono.toString()
            } else if (viewModel.selectedOffer?.attr_Username != null) {
                viewModel.selectedOffer?.attr_Username.toString()
            } else if (viewModel.selectedOffer?.attr_CLIPortability != null) {
                viewModel.selectedOffer?.attr_CLIPortability.toString()
            } else if (viewModel.selectedOffer?.attr_CLIJalletec != null) {
                viewModel.selectedOffer?.attr_CLIJalletec.toString()
            } else if (viewModel.selectedOffer?.attr_CLIAccess != null) {
                viewModel.selectedOffer?.attr_CLIAccess.toString()
            } else ""
            // This draws the stored trafficListPrevious before the request is sent, so the last
            // result stays visible until the new one arrives.
            setupRecyclerView()
            // The dates come from trafficViewModel, and "MOBILE_SMS_MMS" sets the traffic type
            // this page asks for.
            trafficViewModel.requestIpTraffic(
                trafficViewModel.startDate,
                trafficViewModel.endDate,
                "MOBILE_SMS_MMS",
                viewModel.loginResponse,
                viewModel.selectedOffer,
                lineNumber
            )
        }
    }

    private fun setupRecyclerView() {
        // After the view is destroyed, view is null and the whole setup is skipped.
        view?.findViewById<RecyclerView>(R.id.prepaidSmsList)?.let {
            it?.layoutManager = LinearLayoutManager(it?.context)

            it?.adapter =
                TrafficSmsAdapter(trafficViewModel.trafficListPrevious)
            val dividerItemDecoration = DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
            // The divider drawable is only set when the activity's base context is available
            activity?.baseContext?.let { baseContext ->
                dividerItemDecoration.setDrawable(
                    ContextCompat.getDrawable(
                        baseContext,
                        R.drawable.separation_line
                    )!!
                )
            }
            // A new decoration is built on every call, but it is added only when none is present,
            // so repeated refreshes do not stack dividers.
            if (it.itemDecorationCount == 0) it.addItemDecoration(dividerItemDecoration)
        }
    }
}
