/*
 * Handles a voice usage response on the host fragment: when it has data, the landline counters
 * card is updated with it and the selected offer's periodLabel(true), or an empty label when no
 * offer is selected; the sim_options list is hidden whether or not data came back.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceResponse
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.LandlinesUsageVoiceCardView

class UsageVoiceUpdate(private val fragmentHost: MyConsumptionsFragment) :
    (GetUsageVoiceResponse) -> Unit {

    override fun invoke(response: GetUsageVoiceResponse) {
        response.data?.let { responseData ->
            val cardView = fragmentHost.findCachedViewById(
                R.id.landline_counters_card
            ) as LandlinesUsageVoiceCardView
            cardView.updateUsage(
                responseData,
                fragmentHost.mainViewModel.selectedOffer?.periodLabel(true).orEmpty()
            )
        }
        (fragmentHost.findCachedViewById(
            R.id.sim_options
        ) as RecyclerView).visibility = View.GONE
    }
}
