/*
 * Serializable envelope with an integer ok status, plus message and result payload that both
 * accept null.
 */
package com.jalletec.android.domain.entities.response.set_account_privacy_flags

import kotlinx.serialization.Serializable

@Serializable
data class SetAccountPrivacyFlagsResponse(
    val ok: Int,
    val message: String?,
    val data: SetAccountPrivacyFlags?
)
