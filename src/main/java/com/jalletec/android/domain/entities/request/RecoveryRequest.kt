/*
 * Serializable request body whose single required uid string is its only field.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class RecoveryRequest(
    val uid: String
)
