/*
 * Serializable version-check reply giving current and mandatory-update flags, a store URL,
 * compatibility, and title, message and two button texts.
 */
package com.jalletec.android.domain.entities.response

import kotlinx.serialization.Serializable

@Serializable
data class VersioningResponse(
    val isLastVersion: Boolean,
    val mandatoryUpdate: Boolean,
    val storeUrl: String,
    val compatibility: String,
    val title: String,
    val message: String,
    val txtokButton: String,
    val txtkoButton: String
)
