/*
 * Serializable payload of three privacy flags, each held as a string.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class SetAccountPrivacyFlagsRequest(
    val advFlag: String,
    val profilingFlag: String,
    val salesDataFlag: String,
    var id: String? = null,
    var cnum: String? = null,
    var name: String? = null
)
