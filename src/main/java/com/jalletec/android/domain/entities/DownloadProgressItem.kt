/*
 * Serializable pair of Long counts, progress and total, for a download.
 */
package com.jalletec.android.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DownloadProgressItem(
    val progress: Long,
    val total: Long,
)
