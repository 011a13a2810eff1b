package unnamed

// The extras a view model factory reads, each stored under its marker
abstract class MapCache {
    // The stored extras, changed in place by MutableExtras
    val entries = mutableMapOf<Any, Any?>()

    /**
     * The private constructor leaves DEFAULT as the only instance, so its entries are shared.
     */
    class DefaultCache private constructor() : MapCache() {
        // The one instance, created when the class is loaded
        companion object {
            @JvmField
            val DEFAULT = DefaultCache()
        }
    }

    // The key of an extra whose value is a T
    interface Marker<T>
}
