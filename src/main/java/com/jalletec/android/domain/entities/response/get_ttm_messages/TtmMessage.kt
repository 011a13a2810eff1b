/*
 * Holds one message record as strings; only RequestID is declared nullable.
 */
package com.jalletec.android.domain.entities.response.get_ttm_messages

data class TtmMessage(
    val TTD_ID: String,
    val Created: String,
    val RequestID: String?,
    val EventType: String,
    val Text: String,
    val Recipient: String
)
