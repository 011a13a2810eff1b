/*
 * Serializable holder for id, cnum, name and msisdn, with apiVer defaulting to "3" when not
 * passed.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GetSimOptionsRequest(
    val id: String,
    val cnum: String,
    val name: String,
    val msisdn: String,
    val apiVer: String = "3"
)
