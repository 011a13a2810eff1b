/*
 * Serializable dealers response holding a string status, an optional message and a mutable list of
 * address items.
 */
package com.jalletec.android.domain.entities.response.dealers

import kotlinx.serialization.Serializable

@Serializable
data class GetDealersResponse(
    var ok: String,
    var message: String?,
    var data: MutableList<AddressItem>
)
