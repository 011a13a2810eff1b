/*
 * Planned change: a date and target profile id, both nullable and defaulting to null.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import kotlinx.serialization.Serializable

@Serializable
data class GetSimOptionsPlanned(
    val date: String? = null,
    val target_profile_id: String? = null,
)
