/*
 * Satispay reply payload; either field may be absent and then decodes as null.
 */
package com.jalletec.android.domain.entities.response.satispay

import kotlinx.serialization.Serializable

@Serializable
data class SatispayData(
    val satispay_msisdn: String? = null,
    val response: String? = null,
)
