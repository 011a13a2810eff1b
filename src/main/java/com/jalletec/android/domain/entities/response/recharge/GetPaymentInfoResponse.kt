/*
 * Serializable reply envelope holding an integer status, an optional message and an optional
 * PaymentInfoItem.
 */
package com.jalletec.android.domain.entities.response.recharge

import kotlinx.serialization.Serializable

@Serializable
data class GetPaymentInfoResponse(
    val ok: Int,
    val message: String?,
    val data: PaymentInfoItem?
)
