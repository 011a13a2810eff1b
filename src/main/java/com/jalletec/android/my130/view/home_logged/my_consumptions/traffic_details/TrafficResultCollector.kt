/*
 * Callback for the landline traffic reply: it stores the list on the fragment's view model, then
 * has the fragment set up its traffic list.
 */
package com.jalletec.android.my130.view.home_logged.my_consumptions.traffic_details

import com.jalletec.android.domain.entities.response.get_postpaid_traffic.GetIpTrafficResponse

/**
 * Keeps the voice traffic of a landline that the server answered, none when the answer holds no
 * list, and shows it.
 */
class TrafficResultCollector(private val fragment: PostpaidTrafficFragment) : (GetIpTrafficResponse) -> Unit {
    override fun invoke(response: GetIpTrafficResponse) {
        // A missing data or traffic field is stored as an empty list, replacing any earlier one.
        fragment.consumptionViewModel.smsTraffic = response.data?.traffic ?: emptyList()
        PostpaidTrafficFragment.setupTrafficList(fragment)
    }
}
