package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The email property carries SerializedName("name"); ttmId selects one ticket's messages.
 */
@Serializable
data class GetTtmMessagesRequest(
    val id: String,
    val cnum: String,
    @field:SerializedName("name") val email: String,
    val ttmId: String
)
