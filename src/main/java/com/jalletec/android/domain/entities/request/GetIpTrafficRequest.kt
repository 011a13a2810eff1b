/*
 * Holds the parameters of an IP traffic request as a serializable data class; every field,
 * including the start and end bounds, is a nullable String.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GetIpTrafficRequest(
    val id: String?,
    val cnum: String?,
    val name: String?,
    val skip1: String?,
    val bacode: String?,
    val dcpvisp: String?,
    val partnum: String?,
    val start: String?,
    val end: String?,
    val prodtype: String?,
    val traftype: String?,
    val eventsource: String?,
    val prodcodedcp: String?,
)
