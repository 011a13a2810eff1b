/*
 * Serializable request body holding a required citycap and a nullable cityname.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class GetDealersRequest(
    val citycap: String,
    val cityname: String?,
)
