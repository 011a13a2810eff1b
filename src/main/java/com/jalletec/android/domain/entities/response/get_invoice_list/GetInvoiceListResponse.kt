/*
 * Invoice list reply: integer status, optional message with a null default, and a nullable
 * payload.
 */
package com.jalletec.android.domain.entities.response.get_invoice_list

import kotlinx.serialization.Serializable

@Serializable
data class GetInvoiceListResponse(
    val ok: Int,
    val message: String? = null,
    val data: GetInvoiceListData?
)
