/*
 * Dispatches on the intent action alone: extras are never read, and a null intent or any other
 * action is ignored.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

/**
 * Local broadcasts for the logged home: an opened chat clears the menu badge, a new chat message
 * shows it, and a logout request from another screen logs the user out.
 */
class BroadcastReceiverHandler(private val activity: HomeLoggedActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Actions must match these strings exactly; the logout action carries no package prefix,
        // unlike the chat ones.
        when (intent?.action) {
            "com.jalletec.android.my130.ACTION_CHAT_OPENED" -> HomeLoggedActivity.updateBadge(activity, false)
            "com.jalletec.android.my130.ACTION_CHAT_MESSAGE_RECEIVED" -> HomeLoggedActivity.updateBadge(activity, true)
            "ACTION_PERFORM_LOGOUT" -> activity.redirectToLogin(false)
        }
    }
}
