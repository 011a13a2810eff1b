/*
 * Synchronized per pool; take hands out the most recently recycled segment first.
 */
package unnamed

/**
 * Keeps spare [Segment]s for reuse, up to [MAX_SIZE] bytes of them.
 */
class SegmentPool {

    private val free = ArrayDeque<Segment>()

    /** Returns a spare empty segment, or a new one when none is kept. */
    @Synchronized
    fun take(): Segment = free.removeLastOrNull() ?: Segment()

    /**
     * Keeps [segment], already unlinked, for a later [take]; a shared segment, or one past the
     * limit, is left to the garbage collector.
     */
    @Synchronized
    fun recycle(segment: Segment) {
        // The check counts the incoming segment: with 7 kept, 8 × 8192 = 65536 still fits, so at
        // most 8 segments are kept.
        if (segment.shared || (free.size + 1) * Segment.SIZE > MAX_SIZE) return
        // Reset so that take always returns an empty segment.
        segment.pos = 0
        segment.limit = 0
        free.addLast(segment)
    }

    companion object {
        /** Most bytes the pool keeps. */
        const val MAX_SIZE = 64 * 1024
    }
}
