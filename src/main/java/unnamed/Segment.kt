/*
 * Unit of storage for the segmented buffer and the pool. Segments link into rings through next and
 * prev; push and pop splice them, and writeTo moves bytes between them. sharedCopy lets two
 * segments read one array, and from then on neither may shift its bytes. Only the owner appends.
 */
package unnamed

/**
 * Fixed-size slice of a byte array. Bytes in [pos, limit) are unread; owner segments may append
 * past limit, and segments that share an array must not move its bytes.
 */
class Segment {
    /**
     * A fresh segment owns a new SIZE-byte array and starts empty, with pos and limit at 0.
     */
    constructor() {
        this.data = ByteArray(SIZE)
        this.owner = true
        this.shared = false
    }

    constructor(
        data: ByteArray,
        pos: Int,
        limit: Int
    ) {
        // The array is used as is, not copied, so writes through either segment are seen by both.
        this.data = data
        this.pos = pos
        this.limit = limit
        // A segment built over another's array is shared and never an owner, so writeTo refuses it
        // as a sink.
        this.shared = true
        this.owner = false
    }

    /** Removes this segment of a circularly-linked list and returns its successor. Returns null if
     * there are no more segments in the circular list. */
    fun pop(): Segment? {
        // When next is this segment, it is the only one in the ring, so popping it leaves nothing
        // to return.
        val result = if (next === this) null else next
        // pop needs a segment that is in a ring; a null prev or next throws NullPointerException.
        prev!!.next = next
        next!!.prev = prev
        // Clearing the links lets the popped segment be pushed or recycled on its own.
        next = null
        prev = null
        return result
    }

    /** Appends `segment` after this segment in the circularly-linked list. */
    fun push(segment: Segment) {
        segment.prev = this
        segment.next = next
        // This segment must already be in a ring, because next is dereferenced.
        next!!.prev = segment
        next = segment
    }

    /** Returns a new segment that shares the underlying data with this segment.  */
    fun sharedCopy(): Segment {
        // The source is flagged as well, so writeTo will not compact it while the copy reads its
        // bytes.
        shared = true // Mark the content on this segment as shared.
        return Segment(data, pos, limit)
    }

    /** Moves `byteCount` bytes from this segment to `sink`.  */
    fun writeTo(sink: Segment, byteCount: Int) {
        // check throws IllegalStateException when the sink does not own its array.
        check(sink.owner) { "only owner can write" }
        // When the bytes fit after limit, they are appended in place. Otherwise the unread bytes
        // are first moved to index 0. For example, with pos 8000, limit 8100 and byteCount 200,
        // 100 bytes move to 0, limit becomes 100 and then 300.
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // Compaction frees only pos bytes. With pos 100, limit 8100 and byteCount 200, the
            // data would need 8200 bytes, so this throws.
            if (sink.limit + byteCount - sink.pos > SIZE) throw IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        // The caller must keep byteCount within this segment's limit - pos.
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        // The source's pos advances: its bytes stay in place but count as read.
        pos += byteCount
    }

    val data: ByteArray

    /** The next byte of application data byte to read in this segment.  */
    var pos:Int = 0

    /** The first byte of available data ready to be written to.  */
    var limit:Int = 0

    /** True if other segments or byte strings use the same byte array.  */
    var shared: Boolean = false

    /** True if this segment owns the byte array and can append to it, extending `limit`.  */
    var owner: Boolean = false

    /** Next segment in a linked or circularly-linked list.  */
    var next: Segment? = null

    /** Previous segment in a circularly-linked list.  */
    var prev: Segment? = null

    companion object {
        /** Size in bytes of a segment's byte array. */
        const val SIZE = 8192
    }
}
