/*
 * Holds a decoded SIM traffic result: a list of records under the key Record1, each holding
 * call-detail fields as text.
 */
package com.jalletec.android.domain.entities.response.get_prepaid_traffic

import kotlinx.serialization.Serializable

/**
 * Record1 has no default value, so decoding input without that key fails.
 */
@Serializable
data class GetSIMTrafficResultSet1 (
    val Record1: List<Record1Data>
    ) {
    /**
     * Each field defaults to null, so a missing key decodes as null; Duration and Cost stay
     * unparsed strings.
     */
    @Serializable
    data class Record1Data(
        var EVENT_TYPE: String? = null,
        var Calling_Number: String? = null,
        var Called_Number: String? = null,
        var Cdr_Date: String? = null,
        var Duration: String? = null,
        var Roaming_Flag: String? = null,
        var Cost_Band: String? = null,
        var Event_Class: String? = null,
        var Rating_Tariff: String? = null,
        var Cost: String? = null,
        var TotCdrs: String? = null,
        var DurataCommerciale: String? = null
    )
}
