package unnamed

import android.os.Bundle
import android.view.View

import com.jalletec.android.my130.R

class RechargeDetailFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_rechargesdetail_list


    override val screenTitle: String by unsafeLazy { getString(R.string.recharge_detail) }
    private val offerViewModel: OfferWebViewModel by fragmentViewModel()
    private val trafficViewModel: TrafficDetailsViewModel by viewModelOf()
    /**
     * Starts empty with a no-op click callback; rows arrive only through setItems below.
     */
    private val adapter: RechargeAdapter by unsafeLazy { RechargeAdapter(ArrayList()) { } }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        offerViewModel.selectedOfferResult.observe(viewLifecycleOwner) { }
        // Items are replaced only when both result and record are non-null; otherwise the list
        // keeps its previous contents.
        trafficViewModel.simTrafficAltResult.collectFlow(this) { resource ->
            resource
                .doOnSuccess { response ->
                    response.result
                        ?.record
                        ?.let { records ->
                            adapter.setItems(records)
                        }
                }
        }

    }
}
