/*
 * A lazy drop view over an iterable. take and drop merge into a single sliced or drop sequence by
 * adding the counts, and nest instead when the sum overflows Int. Each iterator skips lazily with
 * its own counter, so separate iterators skip independently.
 */
package unnamed

/**
 * Lazily skips the first count elements of sequence on the first hasNext or next call.
 */
public class DropSequence<T>(private val sequence: ObjectIterable<T>, private val count: Int)
    : ObjectIterable<T>, WindowedIterable<T> {

    init {
        // Zero is allowed and drops nothing.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun take(n: Int): ObjectIterable<T> {
        // A negative sum means the combined count overflowed
        if (count + n < 0)
            // On overflow the take wraps this sequence, so the drop applies first and then at most
            // n elements are taken.
            return TakeSequence(this, n)
        // Slice bounds are count to count + n, for example 3 to 5 for count 3 and n 2.
        return SlicedSequence(sequence, this.count, this.count + n)
    }

    override fun drop(n: Int): ObjectIterable<T> {
        // A negative sum means the combined count overflowed
        if (count + n < 0)
            // On overflow the drops are nested instead of summed, so both still apply in turn.
            return DropSequence(this, n)
        return DropSequence(sequence, this.count + n)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // This is per-iterator state. If the source is shorter than count, left stays positive and
        // hasNext returns false.
        val iterator = sequence.iterator()
        var left = count

        override fun hasNext(): Boolean {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }

        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            // After skipping, calling next on an exhausted source throws whatever the source
            // iterator throws.
            return iterator.next()
        }
    }
}
