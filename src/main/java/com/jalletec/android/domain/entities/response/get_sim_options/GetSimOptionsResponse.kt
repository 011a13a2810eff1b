/*
 * Response envelope: ok is required when decoding, while message and data default to null.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import kotlinx.serialization.Serializable

@Serializable
data class GetSimOptionsResponse(
    val ok: Int,
    val message: String? = null,
    val data: GetSimOptionsData? = null,
)
