/*
 * Wraps one HttpExchange: parameters are decoded once, the first value wins and param treats an
 * empty one as absent; reply sends length -1 for an empty body, then closes the exchange.
 */
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/**
 * One HTTP call to a stand-in server (part of the stand-ins for the app's outside servers): its
 * path, its query parameters decoded, its headers and body, and
 * the ways to answer it.
 */
class StandInCall(val exchange: HttpExchange) {

    val method: String = exchange.requestMethod

    val path: String = exchange.requestURI.rawPath

    val query: String = exchange.requestURI.rawQuery ?: ""

    /** The query parameters, decoded; a name given twice keeps its first value. */
    val params: Map<String, String> = LinkedHashMap<String, String>().also { map ->
        query.split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val name = decode(pair.substringBefore('='))
            if (!map.containsKey(name)) map[name] = decode(pair.substringAfter('=', ""))
        }
    }

    val body: String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

    fun param(name: String): String? = params[name]?.takeIf { it.isNotEmpty() }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun reply(status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    fun json(element: JsonElement, status: Int = 200) =
        reply(status, "application/json; charset=utf-8", GSON.toJson(element).toByteArray())

    fun xml(text: String) = reply(200, "application/xml; charset=utf-8", text.toByteArray())

    fun html(text: String) = reply(200, "text/html; charset=utf-8", text.toByteArray())

    fun notFound() = reply(404, "text/plain", "Not found: $path".toByteArray())

    companion object {
        val GSON = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
    }
}
