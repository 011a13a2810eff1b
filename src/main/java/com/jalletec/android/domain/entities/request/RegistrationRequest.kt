/*
 * Serializable request of four required strings: cnum, pin, mail and pwd.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequest(
    val cnum: String,
    val pin: String,
    val mail: String,
    val pwd: String
)
