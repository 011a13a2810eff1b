package unnamed

import android.content.Context

class SessionSettingsDataStore(
    val produceMigrations: (Context) -> List<lt<o51>>,
    val scope: fp
) {
    /**
     * Volatile so other threads see the store once it is assigned. It stays null until created.
     */
    @Volatile
    var dataStore: i51? = null
    val fileName: String = "firebase_session_settings"
    val lock = Any()
}
