/*
 * Wraps a Satispay reply: ok is required, while missing data or message decode as null.
 */
package com.jalletec.android.domain.entities.response.satispay

import kotlinx.serialization.Serializable

@Serializable
data class SatispayResponse(
    val ok: Int,
    val data: SatispayData? = null,
    val message: String? = null
)
