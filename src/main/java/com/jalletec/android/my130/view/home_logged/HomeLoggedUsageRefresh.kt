/*
 * Refresh callback: applies a DiffUtil pass over the offers adapter's unchanged list, using its
 * pending offer, then clears that offer and asks HomeLoggedActivity to refresh offers.
 */
package com.jalletec.android.my130.view.home_logged

import androidx.recyclerview.widget.DiffUtil
import unnamed.OfferAdapter

class HomeLoggedUsageRefresh(private val activity: HomeLoggedActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            val adapter = offersAdapter
            val oldList = adapter.offers
            DiffUtil.calculateDiff(
                OfferAdapter.DiffCallback(oldList, oldList, adapter.pendingOffer, null)
            ).dispatchUpdatesTo(adapter)
            adapter.pendingOffer = null
        }
        HomeLoggedActivity.refreshOffer(activity)
    }

}
