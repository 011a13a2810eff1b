/*
 * Serializable body with a single mail field, which may hold null.
 */
package com.jalletec.android.domain.entities.request

import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentServerRequest(val mail: String?)
