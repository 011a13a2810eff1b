/*
 * Payload of an invoice list reply; both fields may be null.
 */
package com.jalletec.android.domain.entities.response.get_invoice_list

import kotlinx.serialization.Serializable

@Serializable
data class GetInvoiceListData(
    val Invoice: List<InvoiceEntity>?,
    val OFADown: String?
)
