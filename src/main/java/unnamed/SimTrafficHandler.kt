/*
 * Handles a SIM traffic response by storing ResultSet4's Record4 list in trafficViewModel, then
 * rebuilding the list and ending loading.
 */
package unnamed

import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResponse

class SimTrafficHandler(
    val context: PrepaidDataFragment,
) : ((GetSIMTrafficResponse) -> Unit) {
    override fun invoke(response: GetSIMTrafficResponse) {
        val data = response.data
        if (data != null) {
            // Non-null data with a null ResultSet4 leaves resultSet4Records unchanged, whereas
            // null data clears it.
            data.ResultSet4?.let { result ->
                if (result.Record4 != null) {
                    context.trafficViewModel.resultSet4Records = data.ResultSet4?.Record4!!
                } else {
                    context.trafficViewModel.resultSet4Records = emptyList()
                }
            }
        } else {
            context.trafficViewModel.resultSet4Records = emptyList()
        }
        // These two calls run in every case.
        context.setupRecyclerView()
        context.setLoading(isLoading = false)
    }
}
