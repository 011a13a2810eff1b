/*
 * Sink that passes close, flush and timeout to delegate; subclasses must supply write and may wrap
 * close or flush, while timeout and toString stay fixed.
 */
package unnamed

import java.io.IOException

import okio.Sink
import okio.Timeout

abstract class ForwardingSink(val delegate: Sink) : Sink {

    @Throws(IOException::class)
    override fun close() = delegate.close()

    @Throws(IOException::class)
    override fun flush() = delegate.flush()

    final override fun timeout(): Timeout =
            delegate.timeout()

    final override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
