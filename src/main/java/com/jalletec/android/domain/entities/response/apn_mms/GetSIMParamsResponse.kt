/*
 * Decoded reply with a required integer ok and nullable message, info, APN and MMS parts.
 */
package com.jalletec.android.domain.entities.response.apn_mms

import kotlinx.serialization.Serializable

@Serializable
data class GetSIMParamsResponse(
    val ok: Int,
    val message: String?,
    val info: InfoEntity?,
    val APN: APNMMSEntity?,
    val MMS: APNMMSEntity?
)
