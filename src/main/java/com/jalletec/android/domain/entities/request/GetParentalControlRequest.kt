/*
 * Wraps a nullable ContentUrls value in a serializable parental control request.
 */
package com.jalletec.android.domain.entities.request

import com.jalletec.android.domain.entities.remote_config.ContentUrls
import kotlinx.serialization.Serializable

@Serializable
data class GetParentalControlRequest(
    val contentUrls: ContentUrls?,
)
