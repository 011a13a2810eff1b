package unnamed

import com.jalletec.android.domain.entities.response.get_postpaid_traffic.GetIpTrafficResponse

class IpTrafficHandler(private val owner: DataTrafficFragment) : Function1<GetIpTrafficResponse, Unit> {
    override fun invoke(getIpTrafficResponse: GetIpTrafficResponse) {
        // The response is ignored while the owner isn't visible, which leaves the current list
        // unchanged.
        if (owner.userVisible) {
            if (getIpTrafficResponse.data != null) {
                val dataList = getIpTrafficResponse.data
                if (dataList != null) {
                    if (dataList.traffic != null) {
                        // A null data or traffic field clears the list to empty before the
                        // recycler is rebuilt.
                        owner.trafficViewModel.trafficListCurrent = dataList.traffic!!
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
