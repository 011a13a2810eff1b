/*
 * Decoded login reply in which only ok is required; userMail and lastAccess are mutable and can be
 * set after decoding.
 */
package com.jalletec.android.domain.entities.response.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse (
    val ok: Int,
    val message :String? = null,
    val authentication: Authentication? = null,
    val info: Info? = null,
    var userMail: String= "",
    var lastAccess: String? = null,
)
