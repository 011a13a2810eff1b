/*
 * Serializable holder for a nullable, reassignable list of Traffic entries.
 */
package com.jalletec.android.domain.entities.response.get_postpaid_traffic

import kotlinx.serialization.Serializable

@Serializable
data class GetIpTrafficData(var traffic: List<Traffic>?)
