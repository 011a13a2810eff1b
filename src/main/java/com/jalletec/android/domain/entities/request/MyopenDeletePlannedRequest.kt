/*
 * Bundles six required strings for kotlinx.serialization, which by default uses each property name
 * as its key, including the snake_case ones.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class MyopenDeletePlannedRequest(
    val id: String,
    val cnum: String,
    val name: String,
    val msisdn: String,
    val product_seq: String,
    val target_profile_id: String
)
