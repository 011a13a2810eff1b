/*
 * Copies the traffic list from an IP traffic response into the owning fragment's view model and
 * rebuilds its list, but only while the fragment is visible to the user. Missing data or a missing
 * list becomes an empty list.
 */
package unnamed

import com.jalletec.android.domain.entities.response.get_postpaid_traffic.GetIpTrafficResponse

class IpTrafficHandler(private val owner: DataTrafficFragment) : Function1<GetIpTrafficResponse, Unit> {
    override fun invoke(response: GetIpTrafficResponse) {
        // A response that arrives while the fragment is hidden is dropped, and the previous list
        // stays.
        if (owner.userVisible) {
            if (response.data != null) {
                val data = response.data
                if (data != null) {
                    if (data.traffic != null) {
                        owner.trafficViewModel.trafficListCurrent = data.traffic!!
                    } else {
                        owner.trafficViewModel.trafficListCurrent = emptyList()
                    }
                    owner.setupRecyclerView()
                }
            } else {
                owner.trafficViewModel.trafficListCurrent = emptyList()
                owner.setupRecyclerView()
            }
        }
    }
}
