/*
 * Any /content/<name> gets a fixed page titled name; /ng/config needs platform and keeps messages
 * with no platform or that one, minus the field.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Stands in for the NG config service (`{ngconfig}/config`): the feature flags, content
 * addresses, config messages and versions of [data] for the platform asked, and the app grants
 * a test has set (none otherwise). It also serves the content pages those addresses name
 * (`/content/<name>`).
 */
class NgConfigService(private val data: StandInData, private val baseUrl: () -> String) {

    fun handle(call: StandInCall) {
        if (call.path.startsWith("/content/")) {
            val name = call.path.removePrefix("/content/")
            call.html("<!DOCTYPE html><html><head><title>$name</title></head><body><h1>$name</h1></body></html>")
            return
        }
        val platform = call.param("platform")
        if (call.path != "/ng/config" || platform == null) {
            call.notFound()
            return
        }
        // Addresses in the data name this server as {base}.
        val config = JsonParser.parseString(
            data.root.getAsJsonObject("ngConfig").toString().replace("{base}", baseUrl())
        ).asJsonObject
        val messages = JsonArray()
        config.getAsJsonArray("messages").map { it.asJsonObject }
            .filter { it.text("platform") == null || it.text("platform") == platform }
            .forEach { messages.add(it.deepCopy().apply { remove("platform") }) }
        call.json(JsonObject().apply {
            add("messages", messages)
            add("versioning", config.get("versioning"))
            add("content_urls", config.get("content_urls"))
            add("app_grants", synchronized(data) { data.appGrants.deepCopy() })
            add("feature_flags", config.get("feature_flags"))
        })
    }
}
