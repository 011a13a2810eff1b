/*
 * Wraps an okio Source so each read and close runs under the given AsyncTimeout, which is also
 * reported as the source's timeout.
 */
package unnamed

import okio.Buffer
import okio.Source
import okio.Timeout

class TimeoutSource(
    private val timeout: AsyncTimeout,
    private val source: Source
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        return timeout.withTimeout { source.read(sink, byteCount) }
    }

    override fun close() = timeout.withTimeout { source.close() }

    override fun timeout(): Timeout = timeout

    override fun toString() = "AsyncTimeout.source($source)"
}
