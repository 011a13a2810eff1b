/*
 * Iterator is covariant in its element type, so this one object serves as an empty iterator of
 * every element type.
 */
package unnamed

/**
 * An iterator over no elements.
 */
internal object EmptyIterator : Iterator<Nothing> {
    override fun hasNext(): Boolean = false
    override fun next(): Nothing = throw NoSuchElementException()
}
