/*
 * One position lookup and one shared sentinel object, with no state between calls.
 */
package unnamed

/**
 * Lookups into the segment layout of a [SegmentedByteString], and values shared by the linked-list
 * operations.
 */
object Utils {

    /** Index of the segment that holds byte [pos]: the count of segments that end at or before it. */
    internal fun segment(byteString: SegmentedByteString, pos: Int): Int {
        // Example: with segments of 3 and 5 bytes and pos 4, the first segment ends at 3, which is
        // at most 4, so the answer is 1; a position past the end gives the number of segments.
        var segment = 0
        var end = 0
        byteString.forEachSegment { _, _, byteCount ->
            end += byteCount
            if (end <= pos) segment++
        }
        return segment
    }

    /** What a conditional step returns when its condition does not hold. */
    @JvmField
    val CONDITION_FALSE: Any = Any()
}
