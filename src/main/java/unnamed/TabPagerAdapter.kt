/*
 * Feeds a ViewPager with fragments and tab titles, which addFragment appends together into two
 * parallel lists.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

    private var mFragmentList = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    override fun getCount() = mFragmentList.size

    override fun getPageTitle(position: Int) = titles[position]

    override fun getItem(position: Int) = mFragmentList[position]

    // Reports every item as no longer present
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    /**
     * Adding both together keeps each title at its fragment's position, which getPageTitle and
     * getItem rely on.
     */
    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        titles.add(title)
    }
}
