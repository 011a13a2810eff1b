/*
 * Each key request gets a fresh random 32-byte key, sent and stored as 64 hex characters under its
 * identifier, so a repeat request replaces the key readChatData later decrypts with. Token calls
 * need a POST JSON body with user and token; deregister removes the user's token only when the
 * sent one matches.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Stands in for the web chat's back end (`{chat}/api/WebChat/getPublicKey` and
 * `{chat}/api/FirebaseToken/register|deregister`): it answers each identifier's key request with
 * a new AES key, hex-encoded as the chat reads it, keeps it so that [readChatData] can decrypt what
 * the chat page gets, and keeps the push tokens registered for each user.
 */
class ChatBackEnd {

    /** The keys given, hex-encoded, by identifier. */
    val keys = LinkedHashMap<String, String>()

    /** Set by a test to make the key requests fail (503). */
    @Volatile
    var keysRefused = false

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
                if (keysRefused) {
                    call.reply(503, "text/plain", "key service unavailable".toByteArray())
                    return
                }
                val key = ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
                synchronized(this) {
                    keyRequests.add(identifier)
                    keys[identifier] = key
                }
                call.json(JsonObject().apply { addProperty("publicKey", key) })
            }
            "/api/FirebaseToken/register" -> token(call) { user, token -> tokens[user] = token }
            "/api/FirebaseToken/deregister" -> token(call) { user, token -> if (tokens[user] == token) tokens.remove(user) }
            else -> call.notFound()
        }
    }

    /**
     * What the chat page reads from its "<identifier>,<Base64 data>" value: the data decrypted
     * (AES/CBC, PKCS#7 padding) with the key given to the identifier and the app's IV [ivHex].
     */
    fun readChatData(value: String, ivHex: String): String {
        val identifier = value.substringBefore(',')
        val key = synchronized(this) { keys[identifier] } ?: throw IllegalArgumentException("no key given to $identifier")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(hex(key), "AES"), IvParameterSpec(hex(ivHex)))
        return cipher.doFinal(Base64.getMimeDecoder().decode(value.substringAfter(','))).toString(Charsets.UTF_8)
    }

    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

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
