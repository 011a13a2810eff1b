/*
 * Turns a JSON field that holds either one element object or an array of them into a
 * BundleElementArrayList. Each item is parsed as GetSimOptionsBundleElement through the Gson
 * context. No family filter applies here; only elements whose AvailableAmount is null are left
 * out. Any other input gives an empty list.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class BundleElementArrayListDeserializer : JsonDeserializer<BundleElementArrayList> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): BundleElementArrayList {
        val arrayList = BundleElementArrayList()

        if (json is JsonObject) {
            val bundleElement: GetSimOptionsBundleElement? = context?.deserialize(json, GetSimOptionsBundleElement::class.java)

            // Elements with no AvailableAmount are dropped, the same way for a lone object and for
            // array items.
            if (bundleElement?.AvailableAmount != null) {
                arrayList.add(bundleElement)
            }
        } else if (json is JsonArray) {
            for (element in json) {
                // A null result from the context fails the same check below, so that item is
                // skipped too.
                val bundleElement: GetSimOptionsBundleElement? = context?.deserialize(element, GetSimOptionsBundleElement::class.java)

                if (bundleElement?.AvailableAmount != null) {
                    arrayList.add(bundleElement)
                }
            }
        }
        return arrayList
    }
}
