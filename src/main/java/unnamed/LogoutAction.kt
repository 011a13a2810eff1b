/*
 * Ends the session from a ManageAccountFragment by broadcasting a local logout intent and
 * finishing its activity; nothing happens once the fragment is detached.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.jvm.internal.Lambda

class LogoutAction(val fragment: ManageAccountFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        fragment.activity?.let { activity ->
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("ACTION_PERFORM_LOGOUT"))
            activity.finish()
        }
    }
}
