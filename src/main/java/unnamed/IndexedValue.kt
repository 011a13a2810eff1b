package unnamed

/**
 * Represents a value with the index preserved.
 */
public data class IndexedValue<out T>(public val index: Int, public val value: T)
