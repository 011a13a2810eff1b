/*
 * Serializable request of id, cnum, name and chargeId, all required strings.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class SatispayChargeStatusRequest(
    val id: String,
    val cnum: String,
    val name: String,
    val chargeId: String
)
