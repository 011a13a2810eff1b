/*
 * Throws with no fragment view; the plugin's accessors give null.
 */
package kotlinx.android.synthetic.main.fragment_prepaid_traffic_list_tab

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalletec.android.my130.R

/*
 * Stand-in for the accessors that the Kotlin Android Extensions plugin generated for the layout
 * fragment_prepaid_traffic_list_tab (the plugin has no Kotlin 1.9 version): each view is looked up by its id.
 */

val Fragment.viewpager: ViewPager
    get() = view!!.findViewById(R.id.viewpager)

val Fragment.tabs: TabLayout
    get() = view!!.findViewById(R.id.tabs)
