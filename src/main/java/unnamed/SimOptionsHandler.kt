/*
 * Callback for a SIM options answer. It reads the bundle list from the answer's data, shows or
 * hides the cached list view, and passes the credit amount to the hosting home activity.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

/**
 * Shows the bundles of the chosen SIM on the consumptions screen, one card of counters each, and
 * the credit the answer brings; with no bundles the list stays hidden.
 */
class SimOptionsHandler(private val fragment: MyConsumptionsFragment) : (GetSimOptionsResponse) -> Unit {
    override fun invoke(response: GetSimOptionsResponse) {
        val bundles = response.data?.BundleList?.Bundle
        val list = fragment.findCachedViewById(ViewIds.sim_options) as RecyclerView
        // Null data, a null list and an empty list all hide the list.
        list.visibility = if (bundles.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!bundles.isNullOrEmpty()) {
            list.layoutManager = LinearLayoutManager(fragment.activity)
            // The adapter gets null as its second argument and callbacks that do nothing.
            list.adapter = BundleAdapter(bundles, null, {}, { _, _ -> })
        }
        (fragment.activity as HomeLoggedActivity?)?.showCredit(response.data?.CreditAmount ?: "", true)
    }
}
