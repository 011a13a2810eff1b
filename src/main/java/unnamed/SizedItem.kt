package unnamed

/**
 * Single-method contract: implementers report their size as an Int.
 */
interface SizedItem {
    fun getSize(): Int
}
