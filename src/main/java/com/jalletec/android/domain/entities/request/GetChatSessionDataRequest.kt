/*
 * Serializable request payload; all four string fields are required and non-null.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GetChatSessionDataRequest(
    val id: String,
    val customerNumber: String,
    val service: String,
    val name: String
)
