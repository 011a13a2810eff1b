package unnamed

/**
 * Shared pieces of the stream sources and sinks: the segment pool and the socket error test.
 */
object IoUtils {

    /** Pool that buffers take segments from and that drained segments go back to. */
    @JvmField
    val segmentPool = SegmentPool()

    /**
     * True for the AssertionError that some Android versions throw when getsockname fails on a
     * closed socket.
     */
    fun isSocketNameError(e: AssertionError): Boolean =
        e.cause == null && e.message?.contains("getsockname failed") == true
}
