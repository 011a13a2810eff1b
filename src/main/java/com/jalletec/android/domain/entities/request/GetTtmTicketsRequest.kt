package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable
import unnamed.wi1

/**
 * Same fields as GetTtmMessagesRequest minus ttmId; email also carries wi1("name").
 */
@Serializable
data class GetTtmTicketsRequest(
    val id: String,
    val cnum: String,
    @field:wi1("name") val email: String
)
