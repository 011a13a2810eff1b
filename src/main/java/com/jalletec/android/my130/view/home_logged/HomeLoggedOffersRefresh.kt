/*
 * Refresh callback: dispatches a DiffUtil result comparing the offers adapter's list with itself,
 * given its pending offer, then clears that offer and calls HomeLoggedActivity.refreshOffer.
 */
package com.jalletec.android.my130.view.home_logged

import androidx.recyclerview.widget.DiffUtil
import unnamed.OfferAdapter

class HomeLoggedOffersRefresh(private val activity: HomeLoggedActivity) : () -> Unit {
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
