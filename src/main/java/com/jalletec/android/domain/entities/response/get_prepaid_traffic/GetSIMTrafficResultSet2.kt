/*
 * Models a decoded list of SIM traffic records; Record2 has no default, so input missing that key
 * fails to decode.
 */
package com.jalletec.android.domain.entities.response.get_prepaid_traffic

import kotlinx.serialization.Serializable

@Serializable
data class GetSIMTrafficResultSet2(
    val Record2 : List<Record2Data>
){
    @Serializable
    data class Record2Data(
        var EVENT_TYPE : String? = null,
        var Calling_Number : String? = null,
        var Called_Number : String? = null,
        var Cdr_Date : String? = null,
        var Cost_Band : String? = null,
        var Event_Class : String? = null,
        var Rating_Tariff : String? = null,
        var Cost : String? = null,
        var TotCdrs : String? = null,
        var Volume : String? = null,
        var AccessPointName : String? = null
    )
}
