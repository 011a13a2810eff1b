package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Applies the caller's transform and marks the resulting preferences as frozen before they are stored
fun updateData(
    transform: suspend (Preferences) -> Preferences
): suspend (Preferences) -> Preferences = {
    val transformed = transform(it)
    (transformed as MutablePreferences).frozen.set(true)
    transformed
}
