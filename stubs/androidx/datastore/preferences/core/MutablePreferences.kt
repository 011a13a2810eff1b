package androidx.datastore.preferences.core

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for AndroidX DataStore's MutablePreferences (the library is not in the build):
 * preferences that may be changed until they are [frozen].
 */
class MutablePreferences : Preferences() {
    val frozen = AtomicBoolean(false)
}
