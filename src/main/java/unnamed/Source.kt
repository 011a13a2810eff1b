package unnamed

import java.io.Closeable
import okio.Timeout

/**
 * Supplier of bytes that reads into a [SegmentedBuffer].
 */
interface Source : Closeable {

    /** Reads at most [byteCount] bytes into [sink]; returns the count read, or -1 at the end. */
    fun read(sink: SegmentedBuffer, byteCount: Long): Long

    /** The timeout that bounds each read. */
    fun timeout(): Timeout
}
