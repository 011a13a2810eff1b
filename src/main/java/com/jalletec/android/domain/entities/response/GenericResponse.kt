/*
 * Serializable integer ok code with a message that may be null.
 */
package com.jalletec.android.domain.entities.response

import kotlinx.serialization.Serializable

@Serializable
data class GenericResponse(
    val ok: Int,
    val message: String?
)
