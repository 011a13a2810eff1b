/*
 * Serializable login entity whose three string fields are all required and non-nullable.
 */
package com.jalletec.android.domain.entities.response.login

import kotlinx.serialization.Serializable

@Serializable
data class Authentication(
    val id: String,
    val cust: String,
    val name: String
)
