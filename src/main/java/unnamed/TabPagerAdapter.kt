package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class TabPagerAdapter(manager: FragmentManager) : q90(manager) {

    private var mFragmentList = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    override fun c() = mFragmentList.size

    override fun e(position: Int) = titles[position]

    override fun l(position: Int) = mFragmentList[position]

    // -2 reports every item as no longer present
    override fun d(`object`: Any) = -2

    /**
     * Fragment and title are appended together, keeping index N of both lists on the same tab.
     */
    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        titles.add(title)
    }
}
