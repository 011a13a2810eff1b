/*
 * Response envelope: ok and a data key are required, though data may be null; message may be
 * absent.
 */
package com.jalletec.android.domain.entities.response.get_prepaid_traffic

import kotlinx.serialization.Serializable

@Serializable
data class GetSIMTrafficResponse(
    val ok: Int,
    val message: String? = null,
    val data: GetSIMTrafficData?
)
