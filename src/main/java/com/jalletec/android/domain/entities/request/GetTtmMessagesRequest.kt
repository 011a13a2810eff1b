package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable
import unnamed.wi1

/**
 * The email property carries wi1 with "name"; ttmId selects one ticket's messages.
 */
@Serializable
data class GetTtmMessagesRequest(
    val id: String,
    val cnum: String,
    @field:wi1("name") val email: String,
    val ttmId: String
)
