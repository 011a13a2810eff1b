/*
 * Holds four optional GetUsageVoiceBundle entries and an event source string; keys missing from
 * the JSON deserialize to null through the defaults.
 */
package com.jalletec.android.domain.entities.response.get_usage_voice

import kotlinx.serialization.Serializable

@Serializable
class GetUsageVoiceData(
    val FISSONAZ: GetUsageVoiceBundle? = null,
    val CELLNAZ: GetUsageVoiceBundle? = null,
    val FISSOINTERNAZ: GetUsageVoiceBundle? = null,
    val CELLINTERNAZ: GetUsageVoiceBundle? = null,
    val EVENT_SOURCE: String? = null
)
