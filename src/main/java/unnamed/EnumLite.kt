/*
 * Implementations map each constant to the Int that getNumber returns for encoding.
 */
package unnamed

/**
 * An enum whose constants are encoded as numbers.
 */
interface EnumLite {
    fun getNumber(): Int
}
