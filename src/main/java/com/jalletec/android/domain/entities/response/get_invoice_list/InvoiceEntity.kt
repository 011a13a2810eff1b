/*
 * Holds one invoice record from an invoice list as a serializable data class in which every field
 * is a nullable String, so amounts, dates and flags stay as received text and any parsing happens
 * where they are used.
 */
package com.jalletec.android.domain.entities.response.get_invoice_list

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding leaves a key missing from the input as null instead
 * of failing. Property names serve as the serialized keys exactly as written, so renaming one
 * changes which key it reads.
 */
@Serializable
data class InvoiceEntity(
    val IssueDate: String? = null,
    val RefundsMny: String? = null,
    val InvoiceTotalMny: String? = null,
    val BillTypeName: String? = null,
    val InvoiceNumber: String? = null,
    val BillSeq: String? = null,
    val BillStatus: String? = null,
    val InvoiceNetTotalMny: String? = null,
    val InvoiceTaxTotalMny: String? = null,
    val Adjustment: String? = null,
    val PaymentDueDate: String? = null,
    val StartDateofBill: String? = null,
    val EndDateofBill: String? = null,
    val CustomerNumber: String? = null,
    val BillingAccountNumber: String? = null,
    val InvoiceStatus: String? = null,
    val InvoiceDate: String? = null,
    val DunnedStatus: String? = null,
    val OriginalAmount: String? = null,
    val AmountRemaining: String? = null,
    val DueDate: String? = null,
    val PaymentMethod: String? = null,
    val InvoiceName: String? = null,
    val TransactionRelated: String? = null,
    val PaymentInProgress: String? = null,
    val FutureExtension2: String? = null,
    val FutureExtension3: String? = null,
    val FutureExtension4: String? = null,
    val display_traffic: String? = null,
    val InvoiceDateVisible: String? = null,
    val InvoiceDateVisible_year: String? = null,
    val InvoiceDateVisible_month: String? = null,
    val status: String? = null
)
