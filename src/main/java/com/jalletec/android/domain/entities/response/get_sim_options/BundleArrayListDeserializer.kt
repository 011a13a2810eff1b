/*
 * Turns a JSON bundle field that holds either one object or an array into a BundleArrayList. Each
 * item is parsed as GetSimOptionsBundle through the Gson context. A lone object is kept whatever
 * its family, but array items whose BundleFamily is "BONUS" are dropped.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class BundleArrayListDeserializer : JsonDeserializer<BundleArrayList> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): BundleArrayList {
        val arrayList = BundleArrayList()

        if (json is JsonObject) {
            val bundle: GetSimOptionsBundle? = context?.deserialize(json, GetSimOptionsBundle::class.java)

            if (bundle != null) {
                arrayList.add(bundle)
            }
        } else if (json is JsonArray) {
            for (element in json) {
                val bundle: GetSimOptionsBundle? = context?.deserialize(element, GetSimOptionsBundle::class.java)

                // Bonus bundles are skipped when a list of bundles is received
                if (bundle != null && bundle.BundleFamily != "BONUS") {
                    arrayList.add(bundle)
                }
            }
        }
        // Null JSON, a primitive or a null context all return an empty list, never null.
        return arrayList
    }
}
