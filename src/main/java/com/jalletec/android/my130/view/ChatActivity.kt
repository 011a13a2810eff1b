/*
 * Subclass of the web chat library's chat activity that supplies a fixed configuration, announces
 * its opening within the process and shows library errors as toasts.
 */
package com.jalletec.android.my130.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalletec.webchat.ChatConfig

/**
 * The app's customer-care chat: gives the web chat library the bot's address and IV, tells the
 * home screen the chat is open (it clears its badge) and shows the library's errors.
 */
class ChatActivity : com.jalletec.webchat.ChatActivity() {

    companion object {
        /**
         * Read while the activity is constructed, before any Context is attached, so it cannot
         * come from resources.
         */
        val config = ChatConfig("3a9f2c7e51d40b86e2c1f07a94d35b18", "https://chatbot.example")
    }

    override fun getConfig(): ChatConfig = config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent after super.onCreate; LocalBroadcastManager delivers only within this process, to
        // receivers registered for this exact action.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("com.jalletec.android.my130.ACTION_CHAT_OPENED"))
    }

    /**
     * A long toast, so the error text stays readable.
     */
    override fun onError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
