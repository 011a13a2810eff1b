/*
 * Limits an ObjectIterable to its first count elements; further take and drop calls build new
 * wrappers over the same source instead of stacking them.
 */
package unnamed

/**
 * A sequence that returns at most [count] elements from the underlying [sequence].
 */
internal class TakeSequence<T>(
    private val sequence: ObjectIterable<T>,
    private val count: Int
) : ObjectIterable<T>, WindowedIterable<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun take(n: Int): ObjectIterable<T> {
        // A larger limit can't widen the cut, e.g. take(5) on a count of 3 returns this.
        return if (n >= count) this else TakeSequence(sequence, n)
    }

    override fun drop(n: Int): ObjectIterable<T> {
        return if (n >= count) EmptyIterable else SlicedSequence(sequence, n, count)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun next(): T {
            // The counter ends iteration, so at most count source elements are pulled.
            if (left == 0) throw NoSuchElementException()
            left--
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            return left > 0 && iterator.hasNext()
        }
    }
}
