/*
 * Serializable payment details with four nullable strings, then nullable list fields declared var
 * so they can be replaced after decoding.
 */
package com.jalletec.android.domain.entities.response.recharge

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInfoItem(
    val simrecharges: String?,
    val cctypes: String?,
    val payments: String?,
    val paymentLabels: String?,

    var amounts: MutableList<String>?,
    var cardsAccepted: MutableList<String>?,
    var codesPayment: MutableList<String>?,
    var textsPayment: List<PaymentType>?
)
