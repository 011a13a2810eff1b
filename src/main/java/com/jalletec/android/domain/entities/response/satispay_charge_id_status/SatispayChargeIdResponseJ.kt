/*
 * Holds the paid flag; having no default, decoding requires it.
 */
package com.jalletec.android.domain.entities.response.satispay_charge_id_status

import kotlinx.serialization.Serializable

@Serializable
data class SatispayChargeIdResponseJ(
    val paid: Boolean
)
