/*
 * Shows three traffic tabs (calls, SMS and data) in a view pager inside the fragment's layout.
 * onViewCreated builds a TabsPagerAdapter over the child fragment manager and adds the three
 * fragments with their titles. It then links the tab layout to the pager and sets one icon per
 * tab. The adapter keeps fragments and titles in two parallel lists, and addFragment fills both.
 */
package unnamed

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.jalletec.android.my130.R
import kotlinx.android.synthetic.main.fragment_prepaid_traffic_list_tab.*

import java.util.ArrayList

class TrafficTabsFragment : BaseFragment() {
    private val layoutRes: Int = R.layout.fragment_prepaid_traffic_list_tab
    private val title by lazy { getString(R.string.my_consumptions) }
    private val offerViewModel: OfferWebViewModel by lazy(OfferWebViewModelInitializer(this))

    /**
     * Whether the selected offer is a SIM, and a prepaid one, as DispatchingCallback kind 28 sets
     * them; nothing registers that observer, so both stay false.
     */
    var isSim = false
    var isPrepaid = false

    fun getHomeViewModel(): OfferWebViewModel = offerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewpager.adapter = TabsPagerAdapter(childFragmentManager).apply {
            addFragment(CallTrafficFragment(), "Chiamate")
            addFragment(SmsTrafficFragment(), "SMS")
            addFragment(DataTrafficFragment(), "Dati")
        }
        // setupWithViewPager creates the tabs from the adapter's page titles, so the icons can
        // only be set after it; getTabAt returns null past the tab count, hence the safe calls.
        tabs.setupWithViewPager(viewpager)
        tabs.getTabAt(0)?.setIcon(R.drawable.ic_phone_white_24dp)
        tabs.getTabAt(1)?.setIcon(R.drawable.ic_sms_white_24dp)
        tabs.getTabAt(2)?.setIcon(R.drawable.ic_data_white_24dp)
    }


    class TabsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Index positions in fragments and titles must match, and addFragment is the only place
         * that adds to both.
         */
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        fun addFragment(fragment: BaseFragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    /**
     * screenTitle reads the lazy title, so the string resource is resolved on first access.
     */
    override val layoutId get() = layoutRes
    override val screenTitle get() = title
}
