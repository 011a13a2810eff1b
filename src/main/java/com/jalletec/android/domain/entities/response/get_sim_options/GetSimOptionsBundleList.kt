/*
 * Wraps an optional bundle collection, which is null when absent from the input.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import kotlinx.serialization.Serializable

@Serializable
data class GetSimOptionsBundleList(
    val Bundle: BundleArrayList? = null
)
