/*
 * Applies a SIM traffic response to the fragment passed in as viewModel. It stores the ResultSet6
 * records on trafficViewModel, then rebuilds the list and clears the loading state.
 */
package unnamed

import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResponse

class SimTrafficResponseHandler(private val viewModel: PrepaidServiceListFragment) :
    (GetSIMTrafficResponse) -> Unit {
    override fun invoke(response: GetSIMTrafficResponse) {
        // Null data or a null Record6 sets an empty list, but present data with a null ResultSet6
        // keeps the previous records.
        if (response.data != null) {
            response.data?.let { data ->
                if (data.ResultSet6 != null) {
                    if (data.ResultSet6?.Record6 != null)
                        viewModel.trafficViewModel.resultSet6Records =
                            data.ResultSet6!!.Record6
                    else {
                        viewModel.trafficViewModel.resultSet6Records = emptyList()
                    }
                }
            }
        } else
            viewModel.trafficViewModel.resultSet6Records = emptyList()
        // Runs in every branch, after any assignment of the records.
        viewModel.setupRecyclerView()
        viewModel.setLoading(false)

    }
}
