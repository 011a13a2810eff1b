/*
 * Most accessors throw with no fragment view, where the plugin's give null; the two webview ones
 * give null as the plugin's do.
 */
package kotlinx.android.synthetic.main.fragment_traffic_details

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalletec.android.my130.R

/*
 * Stand-in for the accessors that the Kotlin Android Extensions plugin generated for the layout
 * fragment_traffic_details (the plugin has no Kotlin 1.9 version): each view is looked up by its id.
 */

val Fragment.btn_select_from_date: View
    get() = view!!.findViewById(R.id.btn_select_from_date)

val Fragment.btn_select_to_date: View
    get() = view!!.findViewById(R.id.btn_select_to_date)

val Fragment.last_7_days_button: View
    get() = view!!.findViewById(R.id.last_7_days_button)

val Fragment.last_14_days_button: View
    get() = view!!.findViewById(R.id.last_14_days_button)

val Fragment.get_traffic_detail_button: View
    get() = view!!.findViewById(R.id.get_traffic_detail_button)

val Fragment.trafficFromDay: TextView
    get() = view!!.findViewById(R.id.trafficFromDay)

val Fragment.trafficToDay: TextView
    get() = view!!.findViewById(R.id.trafficToDay)

val Fragment.traffic_details_webview: View?
    get() = view?.findViewById(R.id.traffic_details_webview)

val Fragment.my_offer_webview_threshold: View?
    get() = view?.findViewById(R.id.my_offer_webview_threshold)
