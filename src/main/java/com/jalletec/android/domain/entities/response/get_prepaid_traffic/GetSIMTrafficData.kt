/*
 * Holds the response's data payload as seven optional result sets, decoded by
 * kotlinx.serialization.
 */
package com.jalletec.android.domain.entities.response.get_prepaid_traffic

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null; ResultSet7 is plain text, not an object.
 */
@Serializable
data class GetSIMTrafficData(
    val ResultSet1: GetSIMTrafficResultSet1? = null,
    val ResultSet2: GetSIMTrafficResultSet2? = null,
    val ResultSet3: GetSIMTrafficResultSet3? = null,
    val ResultSet4: GetSIMTrafficResultSet4? = null,
    val ResultSet5: GetSIMTrafficResultSet5? = null,
    val ResultSet6: GetSIMTrafficResultSet6? = null,
    val ResultSet7: String? = null,
)
