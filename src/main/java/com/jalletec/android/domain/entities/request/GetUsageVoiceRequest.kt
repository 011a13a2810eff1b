/*
 * Holds five string fields for kotlinx.serialization, with only visp allowed to be null.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GetUsageVoiceRequest(
    val id: String,
    val cnum: String,
    val name: String,
    val visp: String?,
    val _aid: String
)
