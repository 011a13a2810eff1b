/*
 * Pairs a URL with a target string, serializable through kotlinx.serialization.
 */
package com.jalletec.android.domain.entities.remote_config

import kotlinx.serialization.Serializable

@Serializable
data class ContentItem(
    val url: String,
    val target: String,
)
