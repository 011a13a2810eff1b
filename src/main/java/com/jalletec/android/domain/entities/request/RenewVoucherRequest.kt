/*
 * Serializable request; the _aid key keeps its underscore, since no @SerialName renames it.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class RenewVoucherRequest(
    val id: String,
    val cnum: String,
    val name: String,
    val _aid: String
)
