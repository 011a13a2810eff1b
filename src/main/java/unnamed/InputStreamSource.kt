/*
 * Adapts a blocking InputStream to Source. Each call checks the timeout, then reads straight into
 * the sink's tail segment, taking at most the free space of one segment. It returns the bytes
 * read, 0 for a zero request, or -1 at end of stream.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import okio.Timeout

class InputStreamSource(val input: InputStream, val timeout: Timeout) : Source {

    override fun read(sink: SegmentedBuffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // The copy is capped by the tail's free space: if a segment holds S bytes and limit is
            // S minus 100, a request for 1000 copies at most 100.
            val maxToCopy = minOf(byteCount, (Segment.SIZE - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // Release the freshly taken segment if nothing was written to it.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    IoUtils.segmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            if (IoUtils.isSocketNameError(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout(): Timeout = timeout

    override fun toString() = "source($input)"
}
