package com.jalletec.android.domain.entities.config

/**
 * Pairs a version string with its message. Nothing here parses or compares versions.
 */
data class AppVersionDesc(
    val version: String,
    val message: AppVersionMessage,
)
