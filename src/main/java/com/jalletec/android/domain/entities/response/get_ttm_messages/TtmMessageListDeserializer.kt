/*
 * Turns a Gson JSON tree into a TtmMessageList by walking value, then MessageList, then Message. A
 * Message object becomes one entry, and each element of a Message array becomes one entry. Every
 * entry is converted to TtmMessage through the supplied Gson context. Missing levels, other node
 * types and cast failures all end in an empty list rather than an exception.
 */
package com.jalletec.android.domain.entities.response.get_ttm_messages

import java.lang.reflect.Type

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class TtmMessageListDeserializer : JsonDeserializer<TtmMessageList> {

    /**
     * With a null context every deserialize call is skipped, so even well-formed input yields an
     * empty list.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TtmMessageList {

        val ttmMessageList = TtmMessageList()

        // A null or non-object root, such as a JsonNull or an array, skips parsing and returns the
        // empty list.
        if (json is JsonObject) {
            try {

                /**
                 * "value" -> "MessageList" -> "Message": a single message is an object, several are an array
                 */

                val messageListJsonElement = json
                    .get("value") as JsonObject?

                val messagesJsonElement = messageListJsonElement
                    ?.get("MessageList") as JsonObject?

                when (val listElement = messagesJsonElement?.get("Message")) {

                    is JsonObject ->
                        context?.deserialize<TtmMessage>(listElement, TtmMessage::class.java)
                            ?.also { ttmMessageList.add(it) }

                    is JsonArray ->
                        listElement.forEach { element ->
                            context?.deserialize<TtmMessage>(element, TtmMessage::class.java)
                                ?.also { ttmMessageList.add(it) }
                        }

                }

            } catch (ignored: ClassCastException) {
                /**
                 * catch cast errors in internal tree structure of [json]
                 */
            }
        }

        return ttmMessageList
    }

}
