/*
 * Holds id, cnum and name; token can be left out when constructing and then is null.
 */
package com.jalletec.android.domain.entities.request

data class PushRequest(
    val id: String,
    val cnum: String,
    val name: String,
    val token: String? = null
)
