package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

/**
 * Request data class for getting payment info.
 */
@Serializable
data class GetPaymentInfoRequest (
    val id: String?,
    val cnum: String?,
    val name: String?
)
