/*
 * Describes a kotlinx-serializable result set that wraps a list of Record3Data rows, each holding
 * optional string fields for one event record.
 */
package com.jalletec.android.domain.entities.response.get_prepaid_traffic

import kotlinx.serialization.Serializable

/**
 * Record3 has no default, so decoding fails when that key is missing.
 */
@Serializable
data class GetSIMTrafficResultSet3(
	val Record3: List<Record3Data>,
) {
	/**
	 * Every field defaults to null, so missing keys still decode, and numeric-looking values such
	 * as Volume and Cost stay strings.
	 */
	@Serializable
	data class Record3Data(
		var EVENT_TYPE: String? = null,
		var Volume: String? = null,
		var Calling_Number: String? = null,
		var Cdr_Date: String? = null,
		var AccessPointName: String? = null,
		var Called_Number: String? = null,
		var Cost_Band: String? = null,
		var Event_Class: String? = null,
		var Rating_Tariff: String? = null,
		var Cost: String? = null,
		var TotCdrs: String? = null
	)
}
