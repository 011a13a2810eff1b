/*
 * Read-only iterator over either another iterator or an array, chosen by kind in the private
 * constructor; index counts the elements handed out.
 */
package unnamed

import java.util.NoSuchElementException

class ReadOnlyIterator<out T> private constructor(private val kind: Int, private val source: Any) : Iterator<T> {
    constructor(iterator: Iterator<T>) : this(0, iterator)
    constructor(array: Array<out T>) : this(1, array)

    override fun hasNext(): Boolean = when (kind) {
        0 -> (source as Iterator<T>).hasNext()
        else -> index < (source as Array<out T>).size
    }

    override fun next(): T = when (kind) {
        0 -> {
            // Each element is counted by its position. Past Int.MAX_VALUE the position turns
            // negative and this throws.
            val position = index++
            if (position < 0) throw ArithmeticException("Index overflow has happened.")
            (source as Iterator<T>).next()
        }
        else -> try {
            (source as Array<out T>)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment keeps index at the size, so hasNext stays false; e.g. size 2,
            // a third next reads slot 2, throws, and index goes back to 2.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    private var index: Int = 0
}
