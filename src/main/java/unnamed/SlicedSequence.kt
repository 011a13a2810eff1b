package unnamed

/**
 * The elements of [sequence] from [startIndex] (inclusive) to [endIndex] (exclusive).
 */
class SlicedSequence<T>(
    private val sequence: ObjectIterable<T>,
    private val startIndex: Int,
    private val endIndex: Int
) : ObjectIterable<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var position = 0

        private fun skipToStart() {
            while (position < startIndex && iterator.hasNext()) {
                iterator.next()
                position++
            }
        }

        override fun hasNext(): Boolean {
            skipToStart()
            return position < endIndex && iterator.hasNext()
        }

        override fun next(): T {
            skipToStart()
            if (position >= endIndex) throw NoSuchElementException()
            position++
            return iterator.next()
        }
    }
}
