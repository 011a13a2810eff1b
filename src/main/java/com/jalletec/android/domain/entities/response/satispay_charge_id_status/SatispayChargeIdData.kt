/*
 * Serializable wrapper whose nested response defaults to null when absent.
 */
package com.jalletec.android.domain.entities.response.satispay_charge_id_status

import kotlinx.serialization.Serializable

@Serializable
data class SatispayChargeIdData(
    val response: SatispayChargeIdResponseJ? = null
)
