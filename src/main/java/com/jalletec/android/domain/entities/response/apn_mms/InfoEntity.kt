/*
 * Four nullable strings marked for kotlinx.serialization; Gson builds it through
 * InfoEntityDeserializer.
 */
package com.jalletec.android.domain.entities.response.apn_mms

import kotlinx.serialization.Serializable

@Serializable
data class InfoEntity(
    val MSISDN: String?,
    val PIN1: String?,
    val PUK1: String?,
    val ICCID: String?,
)
