/*
 * Holds one ticket record as strings; only DataChiusura is declared nullable.
 */
package com.jalletec.android.domain.entities.response.get_ttm_tickets

data class TtmTicket(
    val TTD_ID: String,
    val DataApertura: String,
    val DataChiusura: String?,
    val Stato: String,
    val Tipologia: String
)
