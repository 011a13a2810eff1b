/*
 * A single lookup: the key, the fallback and the result may each be null.
 */
package unnamed

/**
 * Looks a flag up by its key; [fallback] stands when the key has no value.
 */
interface FlagSupplier {
    fun lookup(key: String?, fallback: String?): String?
}
