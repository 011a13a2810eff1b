/*
 * Holds the migration producer, coroutine scope, a lazily set DataStore, its file name and a lock
 * object.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

class SessionSettingsDataStore(
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope
) {
    @Volatile
    var dataStore: DataStore<Preferences>? = null
    val fileName: String = "firebase_session_settings"
    val lock = Any()
}
