/*
 * Serializable request payload whose msisdn and visp default to null when omitted.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GenericRequestMsisdn(
    val id: String,
    val cnum: String,
    val name: String,
    val msisdn: String? = null,
    val visp: String? = null,
)
