/*
 * Serializable payload pairing offers keyed by string with one optional voucher; either may be
 * null.
 */
package com.jalletec.android.domain.entities.response.get_all_offers

import kotlinx.serialization.Serializable

@Serializable
data class GetAllOffersData(
    val offer: Map<String, OfferEntity>?,
    val voucher: VoucherEntity?
)
