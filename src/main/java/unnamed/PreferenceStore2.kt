/*
 * Declares the operations of a preference store: entries, keys, flags, locale and load, save,
 * clear and reset; it keeps no state and sets no call order.
 */
package unnamed

import java.util.LinkedHashMap

interface PreferenceStore2 {
    fun getEntries(): LinkedHashMap<*, *>
    fun load()
    fun setDebugMode(value: Boolean)
    fun putString(value: String)
    fun getLocale(): String
    fun isAvailable(): Boolean
    fun isEnabled(): Boolean
    fun isFirstLaunch(): Boolean
    fun contains(key: String): Boolean
    fun clear()
    fun save()
    fun getKeys(): Set<String>
    fun reset()
    fun getName(): String
    fun getValue(): String
    fun getType(): String
}
