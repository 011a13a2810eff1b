/*
 * A named ArrayList of TtmTicket that TtmTicketListDeserializer builds and returns.
 */
package com.jalletec.android.domain.entities.response.get_ttm_tickets

class TtmTicketList : ArrayList<TtmTicket>()
