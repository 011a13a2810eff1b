package unnamed

import java.io.Closeable
import java.io.Flushable
import okio.Timeout

/**
 * Receiver of bytes that takes them from a [SegmentedBuffer].
 */
interface Sink : Closeable, Flushable {

    /** Removes [byteCount] bytes from [source] and writes them here. */
    fun write(source: SegmentedBuffer, byteCount: Long)

    /** The timeout that bounds each write. */
    fun timeout(): Timeout
}
