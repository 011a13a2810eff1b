/*
 * Typed read/write access to a cache's entry map, seeded by copying another cache's entries.
 */
package unnamed

class MutableExtras : MapCache {

    constructor() : this(MapCache.DefaultCache.DEFAULT)
    constructor(initialExtras: MapCache) : super() {
        entries.putAll(initialExtras.entries)
    }

    operator fun <T> get(key: MapCache.Marker<T>): T {
        // The cast is unchecked, so the stored value's type is not verified here.
        @Suppress("UNCHECKED_CAST")
        return entries[key] as T
    }

    operator fun <T> set(key: MapCache.Marker<T>, value: T) {
        entries[key] = value
    }
}
