/*
 * Splits the source's elements lazily into consecutive lists of at most size elements, producing
 * one chunk per iterator step.
 */
package unnamed

class ChunkedSequence<T>(
    private val source: ObjectIterable<T>,
    private val size: Int
) : ObjectIterable<List<T>> {

    override fun iterator(): Iterator<List<T>> = ChunkIterator()

    inner class ChunkIterator : AbstractIterator<List<T>>() {

        // A size of zero or less yields no chunks. Without this check, the do-while would emit
        // one-element chunks.
        private val sourceIterator: Iterator<T> = if (size > 0) source.iterator() else emptyList<T>().iterator()

        override fun computeNext() {

            if (!sourceIterator.hasNext()) {
                done()
                return
            }

            val chunk = ArrayList<T>(size)
            do {
                val element = sourceIterator.next()
                chunk.add(element)
            } while (chunk.size < size && sourceIterator.hasNext())

            setNext(chunk)
        }
    }
}
