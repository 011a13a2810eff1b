package unnamed

/**
 * Values shared by the linked-list operations.
 */
object Utils {
    /** What a conditional step returns when its condition does not hold. */
    @JvmField
    val CONDITION_FALSE: Any = Any()
}
