/*
 * Deserialized voice usage bundle whose fields are all nullable strings; isValid accepts a nonzero
 * total or any unlimited value.
 */
package com.jalletec.android.domain.entities.response.get_usage_voice

import kotlinx.serialization.Serializable

@Serializable
data class GetUsageVoiceBundle(
    val product: String?,
    val category: String?,
    val total: String?,
    val use: String?,
    val remaining: String?,
    val percentRemaining: String?,
    val unlimited: String?,
    val last_update: String?
) {
    fun isValid(): Boolean {
        // A null total also passes because null differs from "0"; total "0" with unlimited null or
        // empty gives false.
        return total != "0" || (!unlimited.isNullOrEmpty())
    }
}
