/*
 * Serializable request made of five nullable fields, all of which callers must pass.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GetInvoiceListRequest(
    val id: String?,
    val cnum: String?,
    val name: String?,
    val msisdn: String?,
    val bacode: String?,
    val start: String? = null,
    val end: String? = null
)
