/*
 * Serializable request payload of three required strings, none nullable or defaulted.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GetAllOffersRequest(
    val id: String,
    val cnum: String,
    val name: String,
)
