/*
 * Invoice PDF reply with only an integer status and optional message.
 */
package com.jalletec.android.domain.entities.response.get_invoice_pdf

import kotlinx.serialization.Serializable

@Serializable
data class GetInvoicePdfResponse(
    val ok: Int,
    val message: String? = null
)
