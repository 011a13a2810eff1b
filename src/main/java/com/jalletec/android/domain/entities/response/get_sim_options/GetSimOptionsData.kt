/*
 * Serializable SIM options payload; each field defaults to null, so JSON with missing keys still
 * decodes.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import kotlinx.serialization.Serializable

@Serializable
data class GetSimOptionsData(
    val CreditAmount: String? = null,
    val LastTariff: String? = null,
    val BundleList: GetSimOptionsBundleList? = null,
    val planned: GetSimOptionsPlanned? = null,
)
