/*
 * Writes bytes from a segmented buffer into an OutputStream, checking the timeout before each
 * chunk; flush and close pass straight to the stream, and timeout returns the given one.
 */
package unnamed

import java.io.OutputStream
import kotlin.math.min
import okio.Timeout

class OutputStreamSink(val stream: OutputStream, timeout: AsyncTimeout) : Sink {

    val timeout: Timeout = timeout

    override fun write(source: SegmentedBuffer, byteCount: Long) {
        ByteUtils.checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            this.timeout.throwIfReached()
            val head = source.head ?: throw NullPointerException()
            // Copies at most one segment per pass and recycles segments it empties: writing 10
            // bytes from a head holding 6 copies 6, pops it, then takes 4 from the next.
            val toCopy = min(remaining, (head.limit - head.pos).toLong()).toInt()
            this.stream.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            source.size -= toCopy.toLong()
            if (head.pos == head.limit) {
                source.head = head.pop()
                IoUtils.segmentPool.recycle(head)
            }
            remaining -= toCopy.toLong()
        }
    }

    override fun flush() {
        stream.flush()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun close() {
        stream.close()
    }

    override fun toString() = "sink($stream)"

}
