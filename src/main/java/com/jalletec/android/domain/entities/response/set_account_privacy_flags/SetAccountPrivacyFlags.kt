/*
 * Serializable holder for one integer result, carried as the data payload of
 * SetAccountPrivacyFlagsResponse.
 */
package com.jalletec.android.domain.entities.response.set_account_privacy_flags

import kotlinx.serialization.Serializable

@Serializable
data class SetAccountPrivacyFlags(
    val result: Int
)
