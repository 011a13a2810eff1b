/*
 * Lists recharges for the offer the user chose. The login and selected offer come from the
 * activity-shared offer view model. This fragment's own traffic view model fetches the records.
 */
package unnamed

import android.os.Bundle
import android.view.View

import com.jalletec.android.my130.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RechargeDetailFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_rechargesdetail_list


    override val screenTitle: String by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.recharge_detail) }
    private val offerViewModel: OfferWebViewModel by sharedViewModel()
    private val trafficViewModel: TrafficDetailsViewModel by viewModel()
    /**
     * The adapter starts with an empty list and a click handler that does nothing.
     */
    val adapter: RechargeAdapter by lazy(LazyThreadSafetyMode.NONE) { RechargeAdapter(ArrayList()) { } }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        offerViewModel.selectedOfferResult.observe(viewLifecycleOwner) { }
        // The recharges are asked when the screen opens; the answer shows them, or the
        // no-recharge text when it has none.
        trafficViewModel.simTrafficAltResult.observeResource(this, onSuccess = RechargeDetailsUpdater(this))
        // The request reuses the login and offer already held in the shared view model.
        trafficViewModel.requestRecharges(offerViewModel.loginResponse, offerViewModel.selectedOffer)

    }
}
