/*
 * Serializable holder for one integer result, carried as the data payload of
 * DeleteAccountResponse.
 */
package com.jalletec.android.domain.entities.response.setaccountinfo

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccount(
    val result: Int
)
