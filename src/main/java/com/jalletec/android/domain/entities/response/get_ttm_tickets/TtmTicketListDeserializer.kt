/*
 * Turns a Gson JSON tree into a TtmTicketList by walking value, then TicketList, then TTM_Detail.
 * A TTM_Detail object yields one TtmTicket, and an array yields one TtmTicket per element, each
 * converted through the Gson context. Absent keys or a TTM_Detail that is neither object nor array
 * leave the list empty instead of failing.
 */
package com.jalletec.android.domain.entities.response.get_ttm_tickets

import java.lang.reflect.Type

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class TtmTicketListDeserializer : JsonDeserializer<TtmTicketList> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TtmTicketList {

        // Created before parsing so that every exit path, including the caught cast failure,
        // returns this same list.
        val ttmTicketList = TtmTicketList()

        if (json is JsonObject) {
            // A level of the wrong JSON type, e.g. "value": [] or "TicketList": "x", fails its as
            // JsonObject? cast, and the catch below turns that into an empty result.
            try {

                /**
                 * "value" -> "TicketList" -> "TTM_Detail": a single ticket is an object, several are an array
                 */

                val ticketListJsonElement = json
                    .get("value") as JsonObject?

                val ticketsJsonElement = ticketListJsonElement
                    ?.get("TicketList") as JsonObject?

                when (val listElement = ticketsJsonElement?.get("TTM_Detail")) {

                    is JsonObject ->
                        context?.deserialize<TtmTicket>(listElement, TtmTicket::class.java)
                            ?.also { ttmTicketList.add(it) }

                    is JsonArray ->
                        listElement.forEach { element ->
                            context?.deserialize<TtmTicket>(element, TtmTicket::class.java)
                                ?.also { ttmTicketList.add(it) }
                        }

                }

            } catch (ignored: ClassCastException) {
                /**
                 * catch cast errors in internal tree structure of [json]
                 */
            }
        }

        return ttmTicketList
    }

}
