/*
 * Iterates longs from first towards last by step, in either direction, and is empty when first is
 * already past last.
 */
package unnamed

import java.util.NoSuchElementException

class LongRangeIterator(
    first: Long,
    val last: Long,
    val step: Long
) : LongIterator() {
    var hasMore: Boolean = if (step > 0) first <= last else first >= last
    var next: Long = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextLong(): Long {
        val next = next
        // Iteration stops only when next equals last exactly, so last must be reachable from first
        // in whole steps. For example, first 1, last 5, step 2 yields 1, 3, 5.
        if (next == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            this.next += step
        }
        return next
    }
}
