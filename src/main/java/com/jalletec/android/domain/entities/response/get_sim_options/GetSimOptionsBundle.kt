/*
 * Holds one bundle record decoded by kotlinx.serialization, whose property names serve as the
 * serialized keys.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import kotlinx.serialization.Serializable

/**
 * Only BundleElement may be absent from the input; decoding fails if any other property is
 * missing.
 */
@Serializable
data class GetSimOptionsBundle(
    val Name: String,
    val TariffId: String,
    val ProductSEQ: String,
    val PeriodStartDate: String,
    val BundleStatus: String,
    val BundleFamily: String,
    val BundleElement: BundleElementArrayList? = null,
    val PROD_LINE_DESCR: String,
    val StartDate: String,
    val EndDate: String,
    val MOBILEOPEN: String
)
