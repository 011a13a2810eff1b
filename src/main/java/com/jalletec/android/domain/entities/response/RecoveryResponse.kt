/*
 * Serializable integer ok code with a non-null message, the same shape as ChangePasswordResponse.
 */
package com.jalletec.android.domain.entities.response

import kotlinx.serialization.Serializable

@Serializable
data class RecoveryResponse(
    val ok: Int,
    val message: String
)
