/*
 * Keeps the user id and the app version in the tracking preferences, but keeps the session id only
 * in memory. As a result the session id is empty until startNewSession runs and is lost with the
 * object. setupSession has to run before userId is read, or userId returns an empty string.
 */
package unnamed

import java.util.UUID

/**
 * The user and session ids the tracked requests carry: the user id is made once and kept, the
 * session id is new at each start. Also remembers the app version, to tell an update.
 */
class Sessions(trackingPreferences: TrackingPreferences) {

    private val preferences = trackingPreferences.preferences

    /**
     * Empty until startNewSession runs, and never stored.
     */
    private var sessionId = ""

    fun userId(): String = preferences.getString(USER_ID, null) ?: ""

    fun sessionId(): String = sessionId

    /**
     * Forgets the user, so the next session gets a new user id.
     */
    fun resetSession() {
        // apply writes to disk in the background, but the in-memory preferences see the removal at
        // once.
        preferences.edit().remove(USER_ID).apply()
    }

    fun startNewSession() {
        sessionId = UUID.randomUUID().toString()
    }

    /**
     * Makes the user id if there is none yet.
     */
    fun setupSession() {
        if (preferences.getString(USER_ID, null) == null) {
            preferences.edit().putString(USER_ID, UUID.randomUUID().toString()).apply()
        }
    }

    /**
     * True when a different app version was stored before, that is, on the first start after an
     * update; [version] is stored in any case.
     */
    fun isAppVersionUpdated(version: String): Boolean {
        val stored = preferences.getString(APP_VERSION, null)
        preferences.edit().putString(APP_VERSION, version).apply()
        // A first start has nothing stored and so does not count as an update: null gives false,
        // and a stored 1.0 with version 1.1 gives true.
        return stored != null && stored != version
    }

    private companion object {
        const val USER_ID = "user_id"
        const val APP_VERSION = "app_version"
    }
}
