/*
 * Decodes one SIM traffic result set with kotlinx.serialization as a wrapper holding a list of row
 * objects.
 */
package com.jalletec.android.domain.entities.response.get_prepaid_traffic

import kotlinx.serialization.Serializable

/**
 * Record4 has no default value, so decoding fails if that key is missing from the input.
 */
@Serializable
data class GetSIMTrafficResultSet4(
    val Record4 : List<Record4Data>
){
    /**
     * Each row field defaults to null, so absent keys decode without error, and property names
     * serve as the serialized keys.
     */
    @Serializable
    data class Record4Data(
        var  EVENT_TYPE : String? = null,
        var  Duration : String? = null,
        var  Volume : String? = null,
        var  Calling_Number : String? = null,
        var  Cdr_Date : String? = null,
        var  AccessPointName : String? = null,
        var  Cost_Band : String? = null,
        var  Event_Class : String? = null,
        var  Rating_Tariff : String? = null,
        var  Rating_Discount : String? = null,
        var  Duration_Units : String? = null,
        var  Cost : String? = null,
        var  TotCdrs : String? = null,
        var  DurataCommerciale : String? = null,
        var  VolumeCommerciale : String? = null
    )
}
