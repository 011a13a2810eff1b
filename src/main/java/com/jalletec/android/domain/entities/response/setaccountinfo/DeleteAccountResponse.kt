/*
 * Serializable envelope with an integer ok status; message and DeleteAccount payload may be null.
 */
package com.jalletec.android.domain.entities.response.setaccountinfo

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountResponse(
    val ok: Int,
    val message: String?,
    val data: DeleteAccount?
)
