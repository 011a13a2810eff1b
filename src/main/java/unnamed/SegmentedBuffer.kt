/*
 * Writes go through writableSegment, which reuses the tail or pulls a pooled segment. writeBuffer
 * moves whole segments between buffers without copying bytes. appendSegment keeps head.prev as the
 * tail.
 */
package unnamed

/**
 * Growable byte buffer kept as a circular list of [Segment]s: bytes are read at the head and
 * written at the tail.
 */
class SegmentedBuffer {

    /** First segment, or null when the buffer holds none. */
    var head: Segment? = null

    /** Number of readable bytes. */
    var size: Long = 0L

    /**
     * Returns the tail segment when it can take [minimumCapacity] more bytes, else a new segment
     * from the pool linked in after it.
     */
    fun writableSegment(minimumCapacity: Int): Segment {
        val tail = head?.prev
        // Only an owner's array may grow. With limit 8190, a 4-byte write gets a new segment
        // instead of being split.
        if (tail != null && tail.owner && tail.limit + minimumCapacity <= Segment.SIZE) {
            return tail
        }
        val segment = IoUtils.segmentPool.take()
        appendSegment(segment)
        return segment
    }

    /** Appends [i] as four big-endian bytes. */
    fun writeInt(i: Int) {
        val tail = writableSegment(4)
        val data = tail.data
        var limit = tail.limit
        // Big-endian: 258 is written as the bytes 0, 0, 1, 2.
        data[limit++] = (i ushr 24).toByte()
        data[limit++] = (i ushr 16).toByte()
        data[limit++] = (i ushr 8).toByte()
        data[limit++] = i.toByte()
        tail.limit = limit
        size += 4L
    }

    /** Moves every byte of [source] to the end of this buffer, leaving [source] empty. */
    fun writeBuffer(source: SegmentedBuffer) {
        while (true) {
            // pop returns the next segment, or null once the ring is empty, which ends the loop.
            val segment = source.head ?: break
            source.head = segment.pop()
            appendSegment(segment)
        }
        // size is updated once, after all the segments have moved.
        size += source.size
        source.size = 0L
    }

    /** Links [segment] in after the tail, or makes it the only segment of an empty buffer. */
    fun appendSegment(segment: Segment) {
        val head = head
        if (head == null) {
            // A single segment forms a ring with itself.
            segment.prev = segment
            segment.next = segment
            this.head = segment
        } else {
            head.prev!!.push(segment)
        }
    }
}
