/*
 * Serializable web-view response: ok and response must be present, while a missing message
 * defaults to null.
 */
package com.jalletec.android.domain.entities.response.generic_webview

import kotlinx.serialization.Serializable

@Serializable
data class GenericWebViewResponse(
    val ok: String,
    val response: String,
    val message: String? = null
)
