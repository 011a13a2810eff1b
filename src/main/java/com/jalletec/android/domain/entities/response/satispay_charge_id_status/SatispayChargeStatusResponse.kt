/*
 * Top-level status reply: ok is required, while data and message default to null.
 */
package com.jalletec.android.domain.entities.response.satispay_charge_id_status

import kotlinx.serialization.Serializable

@Serializable
data class SatispayChargeStatusResponse(
    val ok: Int,
    val data: SatispayChargeIdData? = null,
    val message: String? = null
)
