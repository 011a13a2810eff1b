/*
 * Serializable request of four nullable fields, none defaulted, so each must be given.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GetInvoicePdfRequest(
    val id: String?,
    val cnum: String?,
    val name: String?,
    val pdffile: String?,
)
