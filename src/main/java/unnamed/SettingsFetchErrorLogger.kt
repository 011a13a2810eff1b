/*
 * A suspending callback that logs a remote-config fetch failure to Logcat.
 */
package unnamed

import android.util.Log

val SettingsFetchErrorLogger: suspend (String) -> Unit = { message ->
    Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: $message")
}
