/*
 * Serializable envelope wrapping the offers data with an integer status and a message that
 * defaults to null.
 */
package com.jalletec.android.domain.entities.response.get_all_offers

import kotlinx.serialization.Serializable

@Serializable
data class GetAllOffersResponse(
    val ok: Int,
    val message: String? = null,
    val data: GetAllOffersData?
)
