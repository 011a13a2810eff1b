/*
 * Wraps an integer status, optional message text and an optional TtmTicketList payload.
 */
package com.jalletec.android.domain.entities.response.get_ttm_tickets

data class GetTtmTicketsResponse(
    val ok: Int,
    val message: String?,
    val data: TtmTicketList?
)
