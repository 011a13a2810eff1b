/*
 * Runs one loopback JDK HTTP server whose root handler routes by path prefix: /ng/ and /content/
 * to the config service, /chat/ to chat, /track to tracking, all else to self-care. Any handler
 * exception becomes a 500 carrying its text. Call start before reading port or the URLs, which
 * throw until then.
 */
package server

import com.google.gson.JsonObject
import com.jalletec.webchat.ChatApiClientUtil
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import unnamed.ApiClient
import unnamed.NGApiClient

/**
 * The stand-ins for the app's outside servers, in one JDK HTTP server on this machine: the
 * self-care web services ([SelfCareService], at [webservicesUrl]), the NG config service
 * ([NgConfigService], at [ngConfigUrl]), the web chat's back end ([ChatBackEnd], at [chatUrl]) and
 * the tracking endpoint ([TrackingEndpoint], at [trackingUrl]). Their data comes from [dataFile].
 *
 * Tests and the start command call [start], then [applySettings] to point the app at it, and
 * [stop] at the end.
 */
class StandInServer(val dataFile: File = File(System.getProperty(DATA_PROPERTY) ?: DEFAULT_DATA)) {

    private var server: HttpServer? = null

    val data = StandInData(dataFile)

    val selfCare = SelfCareService(data) { baseUrl }

    val ngConfig = NgConfigService(data) { baseUrl }

    val chat = ChatBackEnd()

    val tracking = TrackingEndpoint()

    val port: Int
        get() = server?.address?.port ?: throw IllegalStateException("not started")

    val baseUrl: String
        get() = "http://127.0.0.1:$port"

    /** ApiClient.baseUrl, as the services' config sends it: the calls add "/unit/..." and "/versioning". */
    val webservicesUrl: String
        get() = baseUrl

    /** The NG config service's Retrofit base URL. */
    val ngConfigUrl: String
        get() = "$baseUrl/ng/"

    /** The chat back end: the calls add "/api/...". */
    val chatUrl: String
        get() = "$baseUrl/chat"

    val trackingUrl: String
        get() = "$baseUrl/track"

    /**
     * Listens on [port] of 127.0.0.1. By default that is the port of the last stand-in this JVM
     * started (the app's objects keep the addresses they first read, like the chat back end's, and
     * the tests of one run start one server a class), or any free one when that port is taken.
     */
    fun start(port: Int = lastPort): StandInServer {
        val address = InetAddress.getLoopbackAddress()
        val http = try {
            HttpServer.create(InetSocketAddress(address, port), 0)
        } catch (e: BindException) {
            // Only the remembered default port falls back to a free one; an explicitly given taken
            // port rethrows.
            if (port != lastPort) throw e
            HttpServer.create(InetSocketAddress(address, 0), 0)
        }
        http.createContext("/") { exchange ->
            val call = StandInCall(exchange)
            try {
                when {
                    call.path.startsWith("/ng/") || call.path.startsWith("/content/") -> ngConfig.handle(call)
                    call.path.startsWith("/chat/") -> chat.handle(call)
                    call.path.startsWith("/track") -> tracking.handle(call)
                    else -> selfCare.handle(call)
                }
            } catch (e: Exception) {
                call.reply(500, "text/plain", e.toString().toByteArray())
            }
        }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        server = http
        lastPort = http.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /**
     * Points the app at this server: the system properties its clients read when they are first
     * set up, and ApiClient's base URL in case it is already loaded.
     */
    fun applySettings() {
        System.setProperty(ApiClient.URL_PROPERTY, webservicesUrl)
        System.setProperty(NGApiClient.URL_PROPERTY, ngConfigUrl)
        System.setProperty(ChatApiClientUtil.URL_PROPERTY, chatUrl)
        System.setProperty(TRACKING_URL_PROPERTY, trackingUrl)
        ApiClient.baseUrl = webservicesUrl
    }

    /** Makes the NG config service send an app grant for [version] until [expireDate] (yyyy-MM-dd). */
    fun grantApp(version: String, expireDate: String, platform: String = "android") {
        synchronized(data) {
            data.appGrants.add(JsonObject().apply {
                addProperty("note", "stand-in grant")
                addProperty("platform", platform)
                addProperty("version", version)
                addProperty("expire_date", expireDate)
            })
        }
    }

    companion object {
        const val DATA_PROPERTY = "my130.standin.data"
        const val DEFAULT_DATA = "stubs/server/standin-data.json"
        const val TRACKING_URL_PROPERTY = "my130.tracking.url"

        private var lastPort = 0
    }
}
