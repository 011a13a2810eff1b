package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

/**
 * Request data class for getting SIM parameters.
 */
@Serializable
data class GetSIMParamsRequest(
    val id: String?,
    val cnum: String?,
    val name: String?,
    val msisdn: String?
)
