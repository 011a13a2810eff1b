/*
 * Turns Gson JSON into InfoEntity: an object is read key by key, and any other element yields an
 * InfoEntity whose fields are all null.
 */
package com.jalletec.android.domain.entities.response.apn_mms

import java.lang.reflect.Type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * gestiamo il caso in cui Info sia una stringa vuota
 */
class InfoEntityDeserializer : JsonDeserializer<InfoEntity> {
    /**
     * Every field goes through the nullable context, so with no context even an object gives
     * all-null fields.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): InfoEntity {
        return if(json is JsonObject) {
            // Only ICCID is checked for an explicit JSON null before delegating.
            InfoEntity(
                context?.deserialize(json["MSISDN"], String::class.java),
                context?.deserialize(json["PIN1"], String::class.java),
                context?.deserialize(json["PUK1"], String::class.java),
                if(json["ICCID"] is JsonNull) null else context?.deserialize<String>(json["ICCID"], String::class.java)
            )
        } else {
            // A string, primitive, array or JsonNull lands here, so "Info": "" gives four nulls.
            InfoEntity(null, null, null, null)
        }
    }
}
