/*
 * Handles Firebase push messages and token updates, gated by feature flags read as JSON from the
 * app's private shared preferences. onMessageReceived acts only on messages whose data key "t" is
 * "chat". When the chat flag is on and the "cn" value matches the logged-in customer's cust, it
 * sends a local broadcast and posts a high-priority notification on the "chat" channel that opens
 * SplashActivity with the message data as extras. onNewToken registers a non-empty token for a
 * logged-in user with both ChatApiClientUtil and chatClient. The companion lets callers ask for
 * the current token asynchronously.
 */
package com.jalletec.android.my130.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalletec.android.domain.entities.remote_config.FeatureFlags
import com.jalletec.android.domain.entities.request.PushRequest
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.splash.SplashActivity
import com.jalletec.webchat.ChatApiClientUtil
import unnamed.ApiClient
import unnamed.SessionManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PushMessagingService : FirebaseMessagingService() {

    /**
     * Both dependencies are resolved lazily from Koin on first access, so Koin must be started
     * before a message or token arrives.
     */
    private val chatClient: ApiClient by inject<ApiClient>()
    private val sessionManager: SessionManager by inject<SessionManager>()

    /**
     * Runs once per incoming message, and every early return leaves that message without a
     * broadcast or notification.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val sharedPreferences =
            baseContext.getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)

        // Feature flags are stored as JSON; an unreadable value counts as no flags
        val featureFlags: FeatureFlags? = try {
            GsonBuilder().create().fromJson(sharedPreferences.getString("ng_config_feature_flags", ""), object : TypeToken<FeatureFlags>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Only a flag that is exactly true passes, so a null FeatureFlags or a null or false flag
        // ends handling before the message type is read.
        if (featureFlags?.isPushNotificationsEnabled != true) {
            return
        }

        // A message without a "t" entry yields null and falls through to the else branch.
        val messageType = message.data.getOrDefault("t", null)

        Log.d("push", "Priority: " + message.priority + " (" + message.originalPriority + ")")
        Log.d("push", "Channel id: ${message.notification?.channelId}")

        when (messageType) {
            "chat" -> {

                val sharedPreferences = baseContext.getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)

                val featureFlags: FeatureFlags? = try {
                    GsonBuilder().create().fromJson(sharedPreferences.getString("ng_config_feature_flags", ""), object : TypeToken<FeatureFlags>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Chat needs this flag as well as the push flag checked above, so both must be
                // true.
                if (featureFlags?.isChatCustomerCareEnabled != true) {
                    return
                }

                val customerId =
                    message.data.getOrDefault("cn", null) ?: ""
                val myCustomerId =
                    sessionManager.loginResponse.authentication?.cust ?: ""

                // A message addressed to another customer is dropped with no broadcast and no
                // notification.
                if (customerId == myCustomerId) {
                    // Tells in-app receivers registered for this action that a chat message
                    // arrived, before the notification is built.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(
                        Intent(
                            "com.jalletec.android.my130.ACTION_CHAT_MESSAGE_RECEIVED"
                        )
                    )

                    val messageTitle = message.notification?.title ?: ""
                    val messageBody = message.notification?.body ?: ""

                    val messageIntent = Intent(this, SplashActivity::class.java)
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    val bundle = Bundle()
                    // Every data entry, including "t" and "cn", is copied as a string extra, so
                    // the opened activity receives the same keys the push carried.
                    message.data.entries.forEach { bundle.putString(it.key, it.value) }
                    messageIntent.putExtras(bundle)

                    // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above;
                    // FLAG_ONE_SHOT lets the intent be sent only once, and FLAG_UPDATE_CURRENT
                    // gives a pending intent still unsent this message's extras.
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        CHAT_NOTIFICATION_REQUEST_CODE,
                        messageIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    // On Android 8 and above the notification appears only if a channel with id
                    // "chat" exists.
                    val builder = NotificationCompat.Builder(this, "chat")

                    builder.apply {
                        setSmallIcon(R.drawable.ic_notification_default)
                        setContentTitle(messageTitle)
                        setContentText(messageBody)
                        setAutoCancel(true)
                        // This priority applies below Android 8; from Android 8 on, the channel's
                        // importance decides instead.
                        priority = NotificationCompat.PRIORITY_HIGH
                        setSound(soundUri)
                        setContentIntent(pendingIntent)
                    }

                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // The same id 0 is used for every chat notification, so a new one replaces the
                    // one already shown instead of stacking.
                    notificationManager.notify(0, builder.build())
                }
            }
            else -> {
                // Every type other than "chat", including a missing type, is logged and skipped.
                Log.w("unhandled push", "Skipping push notification type=$messageType")
                return
            }
        }
    }

    /**
     * Firebase calls this when it issues a new or refreshed token, and registration happens only
     * if a user is logged in at that moment.
     */
    override fun onNewToken(token: String) {
        if (token.isNotEmpty()) {
            sessionManager.loginResponse.authentication?.let {
                try {
                    val sharedPreferences =
                        baseContext.getSharedPreferences(
                            "JALLETEC_SHARED_PREFS",
                            Context.MODE_PRIVATE
                        )

                    val featureFlags: FeatureFlags? = try {
                        GsonBuilder().create().fromJson(
                            sharedPreferences.getString(
                                "ng_config_feature_flags",
                                ""
                            ),
                            object : TypeToken<FeatureFlags>() {}.type
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    if (featureFlags?.isPushNotificationsEnabled == true) {
                        // The chat-side registration runs in an IO coroutine that is not awaited,
                        // while insertToken below runs on the current thread at once, so the two
                        // can finish in any order.
                        CoroutineScope(Dispatchers.IO).launch {
                            ChatApiClientUtil.registerFirebasePushToken(it.cust, token)
                        }
                        // The request pairs the session's id, cust and name with the new token.
                        chatClient.insertToken(
                            PushRequest(
                                it.id,
                                it.cust,
                                it.name,
                                token
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Token registration failures are ignored
                }
            }
        }
    }

    companion object TokenFetcher {
        /**
         * The token arrives asynchronously; the listener gets it only once the Task succeeds.
         */
        fun fetchToken(onSuccessListener: (String) -> Unit) {
            // getInstance returns the default app's FirebaseMessaging, so Firebase must be
            // initialized before this is called.
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.token.addOnSuccessListener(onSuccessListener)
        }

        /**
         * The request code of the chat notification's PendingIntent.
         */
        const val CHAT_NOTIFICATION_REQUEST_CODE = 0
    }

}
