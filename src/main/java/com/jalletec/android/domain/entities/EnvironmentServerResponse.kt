/*
 * Pairs a base URL with a dialer URL for one environment.
 */
package com.jalletec.android.domain.entities

data class EnvironmentServerResponse(
    val baseUrl: String,
    val dialerUrl: String,
)
