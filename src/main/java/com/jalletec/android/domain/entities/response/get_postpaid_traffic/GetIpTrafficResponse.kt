/*
 * Serializable reply holding an ok code, and nullable data; message may be omitted from input.
 */
package com.jalletec.android.domain.entities.response.get_postpaid_traffic

import kotlinx.serialization.Serializable

@Serializable
data class GetIpTrafficResponse(
    val ok: Int,
    val message: String? = null,
    val data: GetIpTrafficData?
)
