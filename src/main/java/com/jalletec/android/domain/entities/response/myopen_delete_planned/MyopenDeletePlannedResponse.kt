/*
 * Serializable reply where ok is required, while message and the MyopenDeletePlannedData payload
 * fall back to null when absent.
 */
package com.jalletec.android.domain.entities.response.myopen_delete_planned

import kotlinx.serialization.Serializable

@Serializable
data class MyopenDeletePlannedResponse (
    val ok: Int,
    val message :String? = null,
    val data: MyopenDeletePlannedData? = null
)
