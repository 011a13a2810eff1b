/*
 * Wraps a Symbol as an untyped value; toString prints it as Empty[symbol].
 */
package unnamed

class EmptyValue(value: Symbol) {
    @JvmField
    val value: Any = value

    override fun toString(): String = "Empty[$value]"
}
