/*
 * Callback for a GetSimOptionsResponse on MyOfferFragment. It ends the loading state, then chooses
 * between a bundle list and a single offer card based on the response's bundles. Finally it shows
 * the credit amount on the host activity, or an empty string when the amount is absent. The
 * fragment must be hosted by HomeLoggedActivity, since the activity is cast to it.
 */
package unnamed

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

import java.text.SimpleDateFormat
import java.util.Locale

// Shows the loaded SIM options, or the generic offer card when there are none
class SimOptionsLoader(val fragment: MyOfferFragment) : (GetSimOptionsResponse) -> Unit {
    override fun invoke(getSimOptionsResponse: GetSimOptionsResponse) {
        fragment.setLoading(false)
        // A null data, BundleList or Bundle each gives a null list, which counts as no plan just
        // like an empty list does.
        val simList = getSimOptionsResponse.data?.BundleList?.Bundle
        val hasSimPlan = simList != null && simList.isNotEmpty()
        (fragment.findCachedViewById(ViewIds.sim_options) as RecyclerView).layoutManager = LinearLayoutManager(
            fragment.activity
        )
        (fragment.findCachedViewById(ViewIds.sim_options) as RecyclerView).visibility =
            if (hasSimPlan) View.VISIBLE else View.GONE
        // The card's visibility is always the inverse of the list's, and the !! throws if the card
        // view is not found.
        fragment.findCachedViewById(ViewIds.generic_offer_card)!!.visibility = if (hasSimPlan) View.GONE else View.VISIBLE
        if(hasSimPlan)
            // A new BundleAdapter is set on each response, wired with the planned value and with
            // edit and delete actions bound to the fragment.
            simList?.let { bundleList ->
                (fragment.findCachedViewById(ViewIds.sim_options) as RecyclerView).adapter = BundleAdapter(
                    bundleList,
                    getSimOptionsResponse.data?.planned,
                    EditBundleAction(
                        fragment
                    ),
                    DeletePlannedOfferAction(
                        fragment
                    )
                )
            }
        else{
            (fragment.findCachedViewById(ViewIds.name_textView) as TextView).text = fragment.getString(R.string.mobile_plan)
            (fragment.findCachedViewById(ViewIds.offer_name_textView) as TextView).text =
                (fragment.offersViewModel.selectedOffer?.descr ?: fragment.offersViewModel.selectedOffer?.descr2)
            // The offer name falls back from descr to descr2 and is hidden when empty. The start
            // date is reformatted from yyyy-MM-dd to dd/MM/yyyy, and a start that fails to parse
            // throws before the credit is shown.
            if((fragment.findCachedViewById(ViewIds.offer_name_textView) as TextView).text.toString().isEmpty())
                (fragment.findCachedViewById(ViewIds.offer_name_textView) as TextView).visibility = View.GONE
            (fragment.findCachedViewById(ViewIds.sim_activation_date_textView) as TextView).text =
                "SIM attiva dal ${fragment.offersViewModel.selectedOffer?.start?.let {
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.ITALIAN).parse(it)
                    SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.ITALIAN
                    ).format(
                        date
                    )
                }}"
        }
        (fragment.activity as HomeLoggedActivity).showCredit(
            getSimOptionsResponse.data?.CreditAmount ?: "",
            true
        )
    }
}
