/*
 * Serializable payload with one required result string, which stays mutable after decoding.
 */
package com.jalletec.android.domain.entities.response.myopen_delete_planned

import kotlinx.serialization.Serializable

@Serializable
data class MyopenDeletePlannedData (
    var result: String
)
