/*
 * Serializable record of an integer ok code and a non-null message.
 */
package com.jalletec.android.domain.entities.response

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordResponse(
    val ok: Int,
    val message: String
)
