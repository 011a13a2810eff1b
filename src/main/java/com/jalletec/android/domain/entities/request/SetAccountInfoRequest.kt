/*
 * Serializable payload of a new mail and phone.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class SetAccountInfoRequest(
    val newmail: String,
    val newphone: String,
    var id: String? = null,
    var cnum: String? = null,
    var name: String? = null,
    var visp: String? = null,
)
