/*
 * Byte string whose bytes are spread across several byte arrays instead of one. For segment s,
 * directory holds the cumulative end offset at index s and the start position inside segments[s]
 * at index segments.size + s. Every read, compare, hash and write walks the segments through this
 * table, and Utils.segment maps a logical position to its segment index. Operations that need one
 * contiguous array, such as utf8, toAsciiLowercase, toString and internalArray, first copy all
 * bytes into a new array with toByteArray.
 */
package unnamed

/**
 * Example: using 3 bytes of array A from position 2, then 4 bytes of array B from position 0,
 * gives directory [3, 7, 2, 0] and a size of 7.
 */
internal class SegmentedByteString(
    @Transient private val segments: Array<ByteArray>,
    @Transient private val directory: IntArray
) : ByteString(ByteString.DEFAULT.data) {

    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            // Any ByteString of equal size matches when its bytes match, whatever its internal
            // layout.
            other is ByteString -> other.size == size && rangeEquals(other, size)
            else -> false
        }
    }

    /**
     * The last cumulative end offset is the total length.
     */
    override val size: Int
        get() = directory[segments.size - 1]


    /**
     * Computes the 31-based polynomial over all bytes in logical order, starting at 1, so equal
     * contents hash the same whatever the segmentation. A cached 0 means not yet computed, so a
     * hash that really is 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCodeCache
        if (result != 0) return result

        result = 1
        var segmentOffset = 0

        val segmentCount = segments.size
        for (s in 0 until segmentCount) {
            val segmentPos = directory[segmentCount + s]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            // A segment's byte count is the gap between consecutive cumulative offsets.
            val byteCount = nextSegmentOffset - segmentOffset

            var i = segmentPos

            val limit = segmentPos + byteCount

            while (i < limit) {
                result = 31 * result + segment[i]
                i++
            }
            segmentOffset = nextSegmentOffset
        }
        hashCodeCache = result
        return hashCodeCache
    }

    override fun utf8(): String = ByteString(toByteArray()).utf8()

    override fun internalArray(): ByteArray = toByteArray()


    override operator fun get(pos: Int): Byte {
        // Checks pos against the total size before the lookup.
        ByteUtils.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)

        val segment = Utils.segment(this, pos)
        // Example with directory [3, 7, 2, 0]: pos 5 falls in segment 1 (offsets 3 to 7), which
        // starts at 0, so the read is segments[1][2].
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]

        return segments[segment][pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(
        offset: Int,
        otherOffset: Int,
        byteCount: Int,
        other: ByteArray
    ): Boolean {
        // Returns false rather than throwing when the range runs past the end of either side.
        if (offset < 0 || offset > size - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }

        val limit = offset + byteCount
        var s = Utils.segment(this, offset)
        var commonOffset = offset
        var otherCommonOffset = otherOffset

        while (commonOffset < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            // Compares up to the end of the current segment or of the range, whichever comes
            // first, then moves on to the next segment.
            val commonByteCount = Math.min(limit, segmentOffset + segmentSize) - commonOffset

            if (
                !ByteUtils.arrayRangeEquals(
                    segmentPos + (commonOffset - segmentOffset),
                    otherCommonOffset,
                    commonByteCount,
                    segments[s],
                    other
                )
            ) {
                return false
            }

            otherCommonOffset += commonByteCount
            commonOffset += commonByteCount
            s++
        }

        return true
    }

    override fun rangeEquals(
        other: ByteString,
        byteCount: Int
    ): Boolean {
        // Compares this string's first byteCount bytes with the other's. The other side checks
        // each chunk against the segment array, so each side reads its own layout.
        if (size - byteCount < 0) return false

        val limit = byteCount
        var s = Utils.segment(this, 0)
        var commonOffset = 0
        var otherCommonOffset = 0

        while (commonOffset < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            val commonByteCount = Math.min(limit, segmentOffset + segmentSize) - commonOffset

            if (!other.rangeEquals(
                    otherCommonOffset,
                    segmentPos + (commonOffset - segmentOffset),
                    commonByteCount,
                    segments[s]
                )
            ) {
                return false
            }

            otherCommonOffset += commonByteCount
            commonOffset += commonByteCount
            s++
        }

        return true
    }

    override fun toAsciiLowercase(): ByteString = ByteString(toByteArray()).toAsciiLowercase()

    /**
     * Appends the first byteCount bytes to the buffer, one Segment for each stored segment range,
     * linked into the buffer's circular list.
     */
    override fun write(buffer: SegmentedBuffer, byteCount: Int) {
        val limit = byteCount
        var s = Utils.segment(this, 0)
        var commonOffset = 0

        while (commonOffset < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]

            val commonByteCount = Math.min(limit, segmentOffset + segmentSize) - commonOffset
            val segmentStart = segmentPos + (commonOffset - segmentOffset)

            val segment = Segment(segments[s], segmentStart, segmentStart + commonByteCount)
            val head = buffer.head
            // An empty buffer gets the segment as a one-element ring pointing at itself; otherwise
            // it goes through push on head.prev, the last segment in the ring.
            if (head == null) {
                segment.prev = segment
                segment.next = segment
                buffer.head = segment
            } else {
                head.prev!!.push(segment)
            }

            commonOffset += commonByteCount
            s++
        }

        // The buffer size is updated once for the whole write.
        buffer.size += byteCount
    }

    /**
     * Copies the segments in order into one array whose length is size.
     */
    private fun toByteArray(): ByteArray {
        val result = ByteArray(size)
        var resultPos = 0
        forEachSegment { data, offset, byteCount ->
            data.copyInto(result, resultPos, offset, offset + byteCount)
            resultPos += byteCount
        }
        return result
    }

    /**
     * Calls action once per segment, in logical order, with its array, start position and byte
     * count.
     */
    internal inline fun forEachSegment(action: (data: ByteArray, offset: Int, byteCount: Int) -> Unit) {
        val segmentCount = segments.size

        var s = 0
        var pos = 0
        while (s < segmentCount) {
            val segmentPos = directory[segmentCount + s]
            val nextSegmentOffset = directory[s]
            action(segments[s], segmentPos, nextSegmentOffset - pos)
            pos = nextSegmentOffset
            s++
        }
    }

    override fun toString(): String = ByteString(toByteArray()).toString()

    override fun base64(): String = throw NullPointerException()
}
