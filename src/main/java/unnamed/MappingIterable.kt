/*
 * Lazy mapped view of an ObjectIterable: every next() applies transform to the source's next
 * element, so each pass reruns transform.
 */
package unnamed

class MappingIterable<T, R>(
    private val source: ObjectIterable<T>,
    private val transform: Function1<T, R>
) : ObjectIterable<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val sourceIterator: Iterator<T> = source.iterator()

        override fun hasNext(): Boolean = sourceIterator.hasNext()
        override fun next(): R = transform(sourceIterator.next())
    }
}
