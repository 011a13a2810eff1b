/*
 * Serializable APNMMS section whose four properties are all nullable, so each accepts an explicit
 * JSON null.
 */
package com.jalletec.android.domain.entities.response.apn_mms

import kotlinx.serialization.Serializable

@Serializable
data class APNMMSEntity(
    val section_label: String?,
    val params_label: String?,
    val labels: APNMMSField?,
    val display: APNMMSField?
)
