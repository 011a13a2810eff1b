/*
 * Serializable response with an integer ok status, where message and data default to null when
 * absent.
 */
package com.jalletec.android.domain.entities.response.get_usage_voice

import kotlinx.serialization.Serializable

@Serializable
data class GetUsageVoiceResponse(
    val ok: Int,
    val message: String?=null,
    val data: GetUsageVoiceData?=null
)
