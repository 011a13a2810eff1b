package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64

/**
 * Stands in for the web chat's back end (`{chat}/api/WebChat/getPublicKey` and
 * `{chat}/api/FirebaseToken/register|deregister`): it answers with the public half of a key pair
 * it generated at start, and keeps the push tokens registered for each user.
 */
class ChatBackEnd {

    val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /** The identifiers public keys were asked for. */
    val keyRequests = ArrayList<String>()

    /** The registered push tokens by user. */
    val tokens = LinkedHashMap<String, String>()

    fun handle(call: StandInCall) {
        when (call.path.removePrefix("/chat")) {
            "/api/WebChat/getPublicKey" -> {
                val identifier = call.param("identifier")
                if (identifier == null || call.header("BotAPIKey") == null) {
                    call.reply(400, "text/plain", "identifier and BotAPIKey required".toByteArray())
                    return
                }
                synchronized(this) { keyRequests.add(identifier) }
                call.json(JsonObject().apply {
                    addProperty("publicKey", Base64.getEncoder().encodeToString(keyPair.public.encoded))
                })
            }
            "/api/FirebaseToken/register" -> token(call) { user, token -> tokens[user] = token }
            "/api/FirebaseToken/deregister" -> token(call) { user, token -> if (tokens[user] == token) tokens.remove(user) }
            else -> call.notFound()
        }
    }

    private fun token(call: StandInCall, change: (String, String) -> Unit) {
        val body = try {
            JsonParser.parseString(call.body).asJsonObject
        } catch (e: Exception) {
            null
        }
        val user = body?.text("user")
        val token = body?.text("token")
        if (call.method != "POST" || user == null || token == null || call.header("FirebaseAPIKey") == null) {
            call.reply(400, "text/plain", "POST {user, token} with FirebaseAPIKey required".toByteArray())
            return
        }
        synchronized(this) { change(user, token) }
        call.json(JsonObject().apply { addProperty("ok", true) })
    }
}
