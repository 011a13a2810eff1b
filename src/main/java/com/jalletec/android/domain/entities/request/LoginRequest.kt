/*
 * Pairs mail and pwd, which kotlinx.serialization writes under those same property names.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val mail: String,
    val pwd: String,
)
