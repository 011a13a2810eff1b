/*
 * Lets callers read an Int code from any implementing type without knowing that type.
 */
package unnamed

/**
 * Single-method contract: implementers report their number as an Int.
 */
interface NumberedEnum {
    fun getNumber(): Int
}
