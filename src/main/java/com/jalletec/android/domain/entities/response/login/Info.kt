/*
 * Serializable login info where level and organization are required, while the other three strings
 * default to null.
 */
package com.jalletec.android.domain.entities.response.login

import kotlinx.serialization.Serializable

@Serializable
data class Info(
    val level: String,
    val services: String?=null,
    val walledgarden: String?=null,
    val organization: String,
    val invoice: String?=null
)
