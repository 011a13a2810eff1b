/*
 * Builds the File for the preferences store: the store's fileName plus ".preferences_pb" under the
 * app's files/datastore folder, e.g. "x" gives filesDir/datastore/x.preferences_pb.
 */
package unnamed

import android.content.Context
import java.io.File

internal class DataStoreFileProvider(
    private val context: Context,
    private val dataStore: SessionSettingsDataStore
) : Function0<File> {
    override fun invoke(): File {
        val fileName = "${dataStore.fileName}.preferences_pb"
        return File(
            context.applicationContext.filesDir,
            "datastore/$fileName"
        )
    }
}
