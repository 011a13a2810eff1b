/*
 * Reads go straight to the array, so later writes to it show through.
 */
package unnamed

/**
 * A read-only list view of [array].
 */
class BaseList(private val array: Array<Any?>) : AbstractList<Any?>() {
    override val size: Int
        get() = array.size

    override fun get(index: Int): Any? = array[index]
}
