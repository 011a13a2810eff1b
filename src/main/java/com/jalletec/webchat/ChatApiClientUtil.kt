/*
 * Sends the calls a web chat back end expects: registering or removing a customer's push token,
 * and fetching a public key under a fresh random identifier. init must run first, because it fills
 * the base URL and both keys, which are held as lateinit fields. Each URL is built lazily from the
 * base URL on first use and then kept, so a later init does not change it. Every call builds its
 * own client with 40-second timeouts and blocks the calling thread until the reply arrives.
 * Network failures are caught and logged, and nothing is rethrown.
 */
package com.jalletec.webchat

import android.util.Log
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ChatApiClientUtil
{
    const val URL_PROPERTY = "my130.chat.url"

    internal lateinit var backEndBaseUrl: String

    /******************** Registrazione push token per notifiche al BOT ********************/
    private lateinit var fbApiKey: String

    private val registerPushTokenUrl: String by lazy { "$backEndBaseUrl/api/FirebaseToken/register" }

    fun registerFirebasePushToken(customerNumber:String, token: String )
    {
        val requestBody = PushTokenRequestBody(customerNumber, token)
        val client = OkHttpClient.Builder().apply {
            connectTimeout(40L, TimeUnit.SECONDS)
            writeTimeout(40L, TimeUnit.SECONDS)
            readTimeout(40L, TimeUnit.SECONDS)
        }.build()
        val request = Request.Builder().apply {
            url(registerPushTokenUrl)
            val json = Gson().toJson(requestBody)
            method("POST", json.toRequestBody("application/json".toMediaType()))
            // This header lookup sits outside the try, so calling before init throws to the caller
            // instead of being logged.
            header("FirebaseAPIKey", fbApiKey)
        }.build()
        try {
            // Only the call itself matters here, not the reply; the response is closed to free its
            // connection, and its HTTP status is ignored.
            client.newCall(request).execute().close()
        } catch (ex: Throwable) {
            Log.e("chat","Error calling register FirebaseToken api: ${ex.message}")
        }
    }

    /******************** De-registrazione push token per notifiche al BOT ********************/

    private val unregisterPushTokenUrl: String by lazy { "$backEndBaseUrl/api/FirebaseToken/deregister" }

    fun deregisterFirebasePushToken(customerNumber:String, token: String )
    {
        val requestBody = PushTokenRequestBody(customerNumber, token)
        val client = OkHttpClient.Builder().apply {
            connectTimeout(40L, TimeUnit.SECONDS)
            writeTimeout(40L, TimeUnit.SECONDS)
            readTimeout(40L, TimeUnit.SECONDS)
        }.build()
        val request = Request.Builder().apply {
            url(unregisterPushTokenUrl)
            val json = Gson().toJson(requestBody)
            method("POST", json.toRequestBody("application/json".toMediaType()))
            header("FirebaseAPIKey", fbApiKey)
        }.build()
        try {
            // As with registration, the status is ignored, and any exception raised while the call
            // runs is only logged.
            client.newCall(request).execute().close()
        } catch (ex: Throwable) {
            Log.e("chat","Error calling deregister FirebaseToken api: ${ex.message}")
        }
    }

    /******************** Recupero chiave pubblica per la web chat ********************/
    private lateinit var botApiKey: String

    private val getPublicKeyUrl: String by lazy { "$backEndBaseUrl/api/WebChat/getPublicKey?identifier=" }

    fun getPublicKey(): Pair<String, String>
    {
        // A new random identifier for every call. It is sent as the identifier query value and
        // also returned as the pair's first element.
        val projectId = UUID.randomUUID().toString()

        val url = "$getPublicKeyUrl$projectId"
        val client = OkHttpClient.Builder().apply {
            connectTimeout(40L, TimeUnit.SECONDS)
            writeTimeout(40L, TimeUnit.SECONDS)
            readTimeout(40L, TimeUnit.SECONDS)
        }.build()
        val request = Request.Builder().apply {
            url(url)
            header("BotAPIKey", botApiKey)
        }.build()
        try {
            val result = client.newCall(request).execute()
            // Only a 2xx status with a non-null body reaches the parse; anything else falls
            // through to the fallback pair below.
            if(result.isSuccessful) result.body?.string()?.let {
                val successResult = Gson().fromJson(it, PublicKeyResponseBody::class.java)

                return Pair(projectId, successResult.publicKey)
            }
        } catch (ex: Throwable) {
            Log.e("chat","Error calling getPublicKey api: ${ex.message}")
        }

        // Reached on a non-success status, a missing body or any caught exception; the identifier
        // is returned even then.
        return Pair(projectId, "")
    }

    /******************** Init ********************/

    /**
     * The system property `my130.chat.url`, when set, points the back end at a stand-in server
     * instead of [backEndBaseUrl].
     */
    fun init(backEndBaseUrl: String, botApiKey: String, fbApiKey:String)
    {
        ChatApiClientUtil.backEndBaseUrl = System.getProperty(URL_PROPERTY) ?: backEndBaseUrl
        ChatApiClientUtil.botApiKey = botApiKey
        ChatApiClientUtil.fbApiKey  = fbApiKey
    }
}
