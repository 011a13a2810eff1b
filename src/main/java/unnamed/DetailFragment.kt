/*
 * Builds four tabs in a view pager, links the tab strip to it, and lets openTraffic switch tabs by
 * event type. The credit result of the activity-shared offer view model is observed through a
 * callback that holds this fragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalletec.android.domain.entities.request.EventTypeEnum
import com.jalletec.android.my130.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Traffic of a prepaid SIM in the chosen period, one tab each for calls, SMS, data and services.
 * While it is shown, every credit the logged home reads is shown there too.
 */
class DetailFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_prepaid_traffic_list_tab

    override val screenTitle: String by lazy { getString(R.string.traffic_detail) }

    private val offerViewModel: OfferWebViewModel by sharedViewModel()

    /**
     * Wraps the shared view model in a Lazy; the first read resolves it.
     */
    val homeViewModelLazy: Lazy<OfferWebViewModel> = lazy { offerViewModel }

    /** The screen that replaces this one in the home when the offer is not prepaid. */
    lateinit var fragment: BaseFragment

    /** Shows the tab of [type]'s traffic: calls, SMS, data or the other services. */
    fun openTraffic(type: EventTypeEnum) {
        // Does nothing while view is null, that is before onCreateView or after onDestroyView.
        view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = when (type) {
            // The indices follow the addFragment order in onViewCreated, so reordering the tabs
            // means changing these numbers.
            EventTypeEnum.Mobile_Call -> 0
            EventTypeEnum.Mobile_SMS, EventTypeEnum.Mobile_MMS -> 1
            EventTypeEnum.Mobile_GPRS -> 2
            else -> 3
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.viewpager)
        // childFragmentManager makes the tab fragments children of this fragment, so they follow
        // its lifecycle.
        pager.adapter = TrafficTabsFragment.TabsPagerAdapter(childFragmentManager).apply {
            addFragment(SimTrafficFragment(), getString(R.string.prepaid_call_title))
            addFragment(PrepaidSmsListFragment(), getString(R.string.prepaid_sms_title))
            addFragment(PrepaidDataFragment(), getString(R.string.prepaid_data_title))
            addFragment(PrepaidServiceListFragment(), getString(R.string.prepaid_service_title))
        }
        view.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)

        offerViewModel.creditResult.observeResource(this, onSuccess = DetailFragmentCreditCallback(this))
    }
}
