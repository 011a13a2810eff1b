/*
 * Drives the push service directly with built messages and checks what each one produces. A chat
 * push addressed to the logged customer must send one local broadcast and post a notification on
 * the chat channel, and the notification's tap must lead through the splash and the logged home to
 * the chat with the account number. Pushes for another account, or with either feature flag off,
 * must post nothing. A new token must reach both the chat server and the data server. Each test
 * logs the customer in with returningCustomer and builds the service with Robolectric, so
 * onMessageReceived and onNewToken can be called from the test.
 */
package unnamed

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.jalletec.android.domain.entities.remote_config.FeatureFlags
import com.jalletec.android.my130.service.PushMessagingService
import com.jalletec.android.my130.view.ChatActivity
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.splash.SplashActivity
import com.jalletec.webchat.KEY_ACCOUNT_NUMBER
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push messages (PushMessagingService): a chat message for the logged customer, the messages the
 * service drops, and a new token.
 */
class PushMessagingTest : AppTest() {

    /**
     * This is a getter, so it is read anew on each access and sees notifications posted after the
     * test started. The tests expect the chat notification under id 0, and getNotification returns
     * null when nothing was posted under that id.
     */
    private val notifications
        get() = shadowOf(
            RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )

    /**
     * Builds the message from a data bundle, as it arrives from the messaging service. The
     * gcm.notification keys become the notification's title and body, while "t" and "cn" stay in
     * its data. Only cn varies between tests; C100200 is the number of the account that
     * returningCustomer logs in.
     */
    private fun chatMessage(customerNumber: String) = RemoteMessage(
        bundleOf(
            "t" to "chat", "cn" to customerNumber,
            "gcm.notification.title" to "Assistenza", "gcm.notification.body" to "Hai un nuovo messaggio"
        )
    )

    @Test
    fun chatPushForTheLoggedCustomerOpensTheChatThroughSplashAndHome() {
        returningCustomer("mario.rossi@example.com", "Prova1234!")
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()

        val received = ArrayList<String?>()
        // The receiver is registered before the message arrives so the broadcast cannot be missed.
        // It records only actions, which lets the test check that exactly one chat broadcast was
        // sent.
        LocalBroadcastManager.getInstance(service).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.action)
            }
        }, IntentFilter("com.jalletec.android.my130.ACTION_CHAT_MESSAGE_RECEIVED"))

        service.onMessageReceived(chatMessage("C100200"))

        // LocalBroadcastManager delivers through the main looper, not during sendBroadcast, so the
        // assertions have to wait for the broadcast.
        waitFor { received.isNotEmpty() }
        assertEquals(listOf("com.jalletec.android.my130.ACTION_CHAT_MESSAGE_RECEIVED"), received)
        val notification = notifications.getNotification(0)
        assertEquals("chat", notification.channelId)
        assertEquals("Assistenza", shadowOf(notification).contentTitle)
        // The PendingIntent's shadow gives the Intent the tap would launch, without actually
        // firing it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)

        // screenAfterSplash replays the tap through the splash. For a logged customer it must hand
        // over to the logged home, not to the chat directly.
        val toHome = screenAfterSplash(tap)
        assertEquals(HomeLoggedActivity::class.java.name, toHome.component?.className)

        // Started with the intent the splash built, the home forwards on its own to the chat. The
        // cn value from the push must arrive there as the account number.
        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java, toHome).setup().get()
        val toChat = shadowOf(home).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, toChat.component?.className)
        assertEquals("C100200", toChat.getStringExtra(KEY_ACCOUNT_NUMBER))
    }

    @Test
    fun pushesForAnotherCustomerOrWithAFlagOffAreDropped() {
        returningCustomer("mario.rossi@example.com", "Prova1234!")
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        val session = GlobalContext.get().get<SessionManager>()

        // Three pushes, each dropped for a different reason: an account other than the logged one,
        // then customer-care chat switched off, then push notifications switched off. Because none
        // of them may post anything, one null check at the end covers all three.
        service.onMessageReceived(chatMessage("C300400"))
        session.setFeatureFlags(FeatureFlags(isPushNotificationsEnabled = true, isChatCustomerCareEnabled = false))
        service.onMessageReceived(chatMessage("C100200"))
        session.setFeatureFlags(FeatureFlags(isPushNotificationsEnabled = false, isChatCustomerCareEnabled = true))
        service.onMessageReceived(chatMessage("C100200"))

        assertNull(notifications.getNotification(0))
    }

    @Test
    fun theTokenReachesBothBackEndsFromTheHomeAndWhenItChanges() {
        returningCustomer("mario.rossi@example.com", "Prova1234!")

        // The logged home registers the current token.
        val home = Robolectric.buildActivity(HomeLoggedActivity::class.java).setup().get()
        // Task.getResult throws on a task that has not completed, so this line relies on the token
        // already being available.
        val token = FirebaseMessaging.getInstance().token.result
        // Both servers key the token by account number. Registration counts as done only when both
        // hold the current token.
        waitFor { server.chat.tokens["C100200"] == token && server.data.pushTokens["C100200"] == token }
        // A short extra settle before checking that the home stayed open after registering.
        settle(200)
        assertFalse(home.isFinishing)

        // Firebase hands a new token over on a background thread.
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // join only guarantees that the call has returned. Delivery to the servers is
        // asynchronous, so it is awaited below.
        Thread { service.onNewToken("token-nuovo") }.apply { start() }.join()

        waitFor { server.chat.tokens["C100200"] == "token-nuovo" }
        // Checked after the chat server has the new token; by then the data server must hold it
        // too.
        assertEquals("token-nuovo", server.data.pushTokens["C100200"])
    }
}
