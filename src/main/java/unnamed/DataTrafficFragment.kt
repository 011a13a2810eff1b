/*
 * Shows mobile-data traffic for the offer selected in the shared offers view model. trackData is
 * the single entry point: it runs on visibility changes and on every change of the selected offer,
 * but it acts only when both userVisible and viewReady are true. When it acts, it picks a line
 * identifier from the offer, rebuilds the list and asks the traffic view model for a fresh
 * MOBILE_DATA request. The response comes back through ipTrafficResult, whose success handler
 * receives this fragment. viewReady is set in onViewCreated and onResume and cleared in onPause.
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
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Loads traffic only once the fragment is both visible to the user and has a ready view. The two
 * flags can be set in either order.
 */
class DataTrafficFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val layoutId = R.layout.fragment_prepaid_data_list
    /**
     * Lazy because getString needs an attached context, which does not exist when the fragment is
     * constructed.
     */
    private val title by lazy { getString(R.string.prepaid_data_title) }
    /**
     * sharedViewModel scopes both view models to the host activity, so other fragments there see
     * the same selected offer and traffic results.
     */
    val offersViewModel: OfferWebViewModel by sharedViewModel()
    val trafficViewModel: TrafficDetailsViewModel by sharedViewModel()

    /**
     * The screen that replaces this one in the home when the selected offer is not a postpaid SIM.
     */
    lateinit var fragment: BaseFragment

    // Whether the fragment is visible to the user
    var userVisible = false

    // Whether the view is ready
    private var viewReady = false

    override fun onPause() {
        super.onPause()
        Log.d("TESTCLA----", "DataTrafficFragment: onPause: $userVisible/$viewReady")
        // Cleared so that trackData does nothing while paused. onResume sets it back to true.
        viewReady = false
    }

    /**
     * Does not load anything by itself; the next visibility change or offer change runs trackData.
     */
    override fun onResume() {
        super.onResume()
        viewReady = true
    }

    override val screenTitle get() = title

    /**
     * Runs on every visibility change. trackData itself checks both flags, so hiding the fragment
     * never sends a request.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Must be assigned before trackData, which reads this flag.
        userVisible = isVisibleToUser

        Log.d("TESTCLA----", "DataTrafficFragment: setUserVisibleHint: $userVisible/$viewReady")

        // Loads the data when the fragment is visible to the user
        trackData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the selected offer changes, the traffic is reloaded for the new offer.
        offersViewModel.selectedOfferResult.observe(viewLifecycleOwner) {
            trackData()
        }

        // A successful response rebuilds the list from trafficListCurrent. A network error leaves
        // the list as it was.
        trafficViewModel.ipTrafficResult.observeResource(
            this,
            onError = { },
            onSuccess = IpTrafficHandler(this)
        )
        // The header is filled once for each view creation, using the dd/MM/yyyy pattern; nothing
        // here refreshes it later.
        val currentDateTextView = view.findViewById<TextView>(R.id.header_right_data_traffic)
        currentDateTextView.text = trafficViewModel.formatDateRange("dd/MM/yyyy")
        // Set last, so trackData only runs against a fully bound view.
        viewReady = true
    }

    /**
     * Each call that passes the check sends a new request, so repeated triggers repeat the
     * request. When the check fails, the list is not refreshed either.
     */
    fun trackData() {
            if (userVisible && viewReady){
                Log.d("TEST", offersViewModel.selectedOffer.toString())
                val offer = offersViewModel.selectedOffer
                // A SIM offer always uses its phone number. Otherwise the first non-null of
                // username, CLIPortability, CLIJalletec and CLIAccess is used, in that order. If
                // all are null, an empty string is sent.
                val ip = when {

                    (offer?.TYPE  == TypeEnum.SIM) -> offer?.attr_Numeroditelefono.toString()

                    (offer?.attr_Username != null) -> offer?.attr_Username.toString()

                    (offer?.attr_CLIPortability != null) -> offer?.attr_CLIPortability.toString()

                    (offer?.attr_CLIJalletec != null) -> offer?.attr_CLIJalletec.toString()

                    (offer?.attr_CLIAccess != null) -> offer?.attr_CLIAccess.toString()

                    else -> ""
                }
                // Shows the current list at once, before the request returns.
                setupRecyclerView()
                // The result does not come back as a return value; it arrives through
                // ipTrafficResult, observed in onViewCreated.
                trafficViewModel.requestIpTraffic(
                    trafficViewModel.startDate,
                    trafficViewModel.endDate,
                    "MOBILE_DATA",
                    offersViewModel.loginResponse,
                    offersViewModel.selectedOffer,
                    ip
                )
            }
    }

    /**
     * Replaces the layout manager and the adapter on every call, so the list shows
     * trafficListCurrent as it is at that moment.
     */
    fun setupRecyclerView() {
        // Finds the list in the fragment's layout
        val recyclerView = view?.findViewById<RecyclerView>(R.id.prepaidDataList)

        // view is null before onCreateView and after onDestroyView. In that case nothing is set
        // up.
        if (recyclerView != null) {
            // Sets the adapter and the layout manager
            recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)

                val data = trafficViewModel.trafficListCurrent

                // Nothing here notifies this adapter of later changes to the list, so new data is
                // shown by calling this method again.
                adapter = DataTrafficAdapter(data)
            }
            val dividerItemDecoration =
                DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            // When there is no activity, the decoration keeps its default divider.
            activity?.baseContext?.let {
                val drawable = ContextCompat.getDrawable(
                    it,
                    R.drawable.separation_line
                )
                // The !! throws if the drawable cannot be resolved.
                dividerItemDecoration.setDrawable(drawable!!)
            }
            // Keeps a single divider, since each reload would otherwise stack another decoration.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * viewReady is not cleared here, because onPause has already cleared it before the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
