/*
 * Shows a fragment's recharge records from a traffic response: with no records a notice replaces
 * the list; otherwise the fragment's adapter gets the records and the list is set up.
 */
package unnamed

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResponse
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet5
import com.jalletec.android.my130.R

import kotlin.jvm.internal.Lambda

class RechargeDetailsUpdater(val fragment: RechargeDetailFragment) :
    Lambda<Unit>(1), (GetSIMTrafficResponse) -> Unit {
    override fun invoke(response: GetSIMTrafficResponse) {
        with(fragment) {
            val records = response.data?.ResultSet5?.Record5
            // A null data object, null result set or empty record list all count as no records.
            if (records.isNullOrEmpty()) {
                (findCachedViewById(ViewIds.no_recharge_found) as TextView).apply {
                    this.visibility = View.VISIBLE
                }
                (findCachedViewById(ViewIds.recharge_detail_reciclerView) as RecyclerView).apply {
                    this.visibility = View.GONE
                }
            } else {
                (findCachedViewById(ViewIds.no_recharge_found) as TextView).apply {
                    this.visibility = View.GONE
                }
                (findCachedViewById(ViewIds.recharge_detail_reciclerView) as RecyclerView).apply {
                    this.visibility = View.VISIBLE
                }
                // The cast requires the response's record list to be an ArrayList; any other list
                // type throws ClassCastException.
                this@RechargeDetailsUpdater.fragment.adapter
                    .setItems(records as ArrayList<GetSIMTrafficResultSet5.Record5Data>)
                (findCachedViewById(ViewIds.recharge_detail_reciclerView) as RecyclerView).apply {
                    // Layout manager and adapter are set again on each call, the adapter already
                    // holding the new records.
                    this.layoutManager = LinearLayoutManager(activity)
                    this.adapter = this@RechargeDetailsUpdater.fragment.adapter
                    this.setHasFixedSize(true)
                    // Checking the count keeps repeated calls from stacking one more divider each
                    // time.
                    if (itemDecorationCount == 0) addItemDecoration(
                        DividerItemDecoration(activity, LinearLayoutManager.VERTICAL).apply {
                            // If the activity or its base context is null, the custom divider
                            // drawable is not set.
                            activity?.baseContext?.let {
                                setDrawable(ContextCompat.getDrawable(it, R.drawable.list_divider)!!)
                            }
                        }
                    )
                }
            }
        }
    }
}
