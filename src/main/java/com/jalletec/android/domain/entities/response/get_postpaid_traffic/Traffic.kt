/*
 * Holds one traffic record decoded by kotlinx.serialization. Every property is a nullable String
 * that defaults to null, so a record that lacks any key still decodes.
 */
package com.jalletec.android.domain.entities.response.get_postpaid_traffic

import kotlinx.serialization.Serializable

/**
 * No property has a SerialName, so JSON keys must match these names exactly, capitals included;
 * costs, times and byte counts stay as unparsed strings.
 */
@Serializable
data class Traffic (
    var AccessType:String? = null,
    var CallType:String? = null,
    var CalledNumber:String? = null,
    var CallingNumber:String? = null,
    var CostBand:String? = null,
    var Cost:String? = null,
    var EndTime:String? = null,
    var EventType:String? = null,
    var EventClass:String? = null,
    var FragmentationDuration:String? = null,
    var InputBytes:String? = null,
    var OutputBytes:String? = null,
    var StartTime:String? = null,
    var UserName:String? = null,
    var InvoiceNumber:String? = null,
    var TimeRate:String? = null,
    var Dettaglio1:String? = null,
    var Dettaglio2:String? = null,
    var Dettaglio3:String? = null,
    var Dettaglio4:String? = null
)
