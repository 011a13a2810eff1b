/*
 * Opens the private tracking_sessions file; within a process, Android returns one shared object
 * per file name.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The tracking code's own preferences file, where [Sessions] keeps the user id and app version.
 */
class TrackingPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("tracking_sessions", Context.MODE_PRIVATE)
}
