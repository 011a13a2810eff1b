/*
 * Serializable record whose ok is a String, unlike the other responses' Int, and whose credit may
 * be null.
 */
package com.jalletec.android.domain.entities.response

import kotlinx.serialization.Serializable

@Serializable
data class GetSIMCreditResponse(
    val ok: String,
    val MSISDN: String,
    val credit: String?
)
