package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

/**
 * Request data class for getting SIM traffic.
 */
@Serializable
data class GetSIMTrafficRequest(
    val id: String?,
    val cnum: String?,
    val name: String?,
    val msisdn: String?,
    val bnum: String?,
    val start: String?,
    val end: String?,
    val eventtype: EventTypeEnum?
)
