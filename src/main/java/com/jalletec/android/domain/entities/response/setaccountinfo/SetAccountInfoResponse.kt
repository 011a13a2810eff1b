package com.jalletec.android.domain.entities.response.setaccountinfo

import kotlinx.serialization.Serializable

/**
 * The reply to a change of the account's e-mail or phone; data is null when the change failed.
 */
@Serializable
data class SetAccountInfoResponse(
    val ok: Int,
    val message: String?,
    val data: SetAccountInfo?
)
