/*
 * Base of a settings cache: a subclass supplies the source to fetch from and what publish does
 * with each result. Values turns a fetched answer into a map.
 */
package unnamed

import kotlinx.coroutines.Deferred

/**
 * Keeps the session settings and publishes each set fetched from its [settingsSource].
 */
abstract class SettingsCache {
    abstract val settingsSource: Source

    abstract fun publish(result: SessionSettingsResult)

    /** Fetches the settings in the background. */
    interface Source {
        fun fetchAsync(): Deferred<Fetched>
    }

    /** The answer of one fetch. */
    class Fetched(val values: Values)

    /** Fetched setting values by key. */
    class Values(private val entries: Map<String, Any?>) {
        /**
         * toMap returns a new map, so changes to the result do not reach the fetched entries.
         */
        fun toSettingsMap(): Map<String, Any?> = entries.toMap()
    }
}
