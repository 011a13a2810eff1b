/*
 * One observer class serves two streams of the splash, chosen by kind. Kind 0 expects a pair of
 * the current version and the update message, and any other kind expects a list of config
 * messages. The value is cast unchecked, so a kind that does not match its stream fails with a
 * ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.domain.entities.config.AppVersionMessage
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.configmessage.ConfigMessagesActivity
import com.jalletec.android.my130.view.splash.SplashActivity

/**
 * Follows the splash's start-up job. Kind 0 shows the mandatory update: the only button opens the
 * store and closes the splash. Kind 1 opens the pending config messages; when they close, request
 * 3232 goes on to the environment server.
 */
class SplashObserver(private val activity: SplashActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val update = value as Pair<String, AppVersionMessage>
                val (currentVersion, info) = update
                // Fills the placeholders in the description: $$app_version$$ with the current
                // version and $$app_name$$ with the app name resource.
                val message = info.description.replace("\$\$app_version\$\$", currentVersion)
                    .replace("\$\$app_name\$\$", activity.getString(R.string.app_name_mytiscali))
                // The dialog cannot be cancelled, so Back does not dismiss it and the user has to
                // press the button.
                AlertDialog.Builder(activity)
                    .setTitle(info.title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(info.callToActionButton) { dialog, _ ->
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.store_url))))
                        dialog.dismiss()
                        // Finishing the splash after the store opens keeps start-up from going on
                        // past the required update.
                        activity.finish()
                    }
                    .show()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val messages = value as List<AppConfigMessage>
                // The list is copied into an ArrayList because putParcelableArrayListExtra needs
                // that type.
                val intent = Intent(activity, ConfigMessagesActivity::class.java)
                    .putParcelableArrayListExtra("messages", ArrayList(messages))
                // 3232 is the request code that the splash's result handling has to match.
                activity.startActivityForResult(intent, 3232)
            }
        }
    }
}
