package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Same fields as GetTtmMessagesRequest minus ttmId; email also carries SerializedName("name").
 */
@Serializable
data class GetTtmTicketsRequest(
    val id: String,
    val cnum: String,
    @field:SerializedName("name") val email: String
)
