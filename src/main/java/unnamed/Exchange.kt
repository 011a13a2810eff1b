/*
 * Runs one exchange through the codec so that each step also reaches the event listener and the
 * call. Reading headers sets awaitingContinue; on failure it reports, bars the connection and
 * rethrows. The two body wrappers count bytes and hold them to the declared length. On their first
 * ending, by exhaustion, close or IOException, each passes once through bodyComplete. That method
 * bars a failed connection, fires the end or failed event for that side and returns what the call
 * gives back, which the wrapper throws.
 */
package unnamed

import java.io.IOException
import java.net.ProtocolException
import okhttp3.internal.connection.RealConnection
import okio.Buffer
import okio.Sink
import okio.Source

/**
 * One request and its response on a connection: works through the codec, reports each step to
 * the event listener and tells the call when the request and response bodies are done.
 */
class Exchange(
    val call: ExchangeCall,
    val eventListener: ExchangeEventListener,
    val codec: ExchangeCodec
) {
    /**
     * True while an "Expect: 100-continue" request has the server's go-ahead but has not sent
     * its body yet.
     */
    var awaitingContinue = false

    val connection: RealConnection
        get() = codec.connection()

    /**
     * Reads the response headers; null when the server answered an expect-continue request with
     * 100 Continue, so the request body is to be sent.
     */
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder? {
        try {
            val builder = codec.readResponseHeaders(expectContinue)
            // Only an expect-continue request answered without headers sets the flag. Each read
            // overwrites it, so expectContinue false always leaves it false.
            awaitingContinue = expectContinue && builder == null
            return builder
        } catch (e: IOException) {
            // The listener hears first, the connection is barred next, and the same exception is
            // rethrown.
            eventListener.responseFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    /**
     * After a failure such as [e], the connection takes no new exchanges.
     */
    fun trackFailure(e: IOException) {
        connection.noNewExchanges()
    }

    /**
     * Generic in E so one path serves both success, passed as null, and failure. The call's
     * returned value is what the wrappers throw, so the call decides which exception escapes.
     */
    private fun <E : IOException?> bodyComplete(
        bytesRead: Long,
        requestDone: Boolean,
        responseDone: Boolean,
        e: E
    ): E {
        if (e != null) trackFailure(e)
        if (requestDone) {
            if (e != null) {
                eventListener.requestFailed(call, e)
            } else {
                eventListener.requestBodyEnd(call, bytesRead)
            }
        }
        if (responseDone) {
            if (e != null) {
                eventListener.responseFailed(call, e)
            } else {
                eventListener.responseBodyEnd(call, bytesRead)
            }
        }
        return call.bodyComplete(this, requestDone, responseDone, e)
    }

    /**
     * The request body's sink: holds the body to [contentLength] bytes (-1 when unknown) and
     * completes the request once closed or failed.
     */
    inner class RequestBodySink(delegate: Sink, private val contentLength: Long) :
        ForwardingSink(delegate) {
        /**
         * bytesReceived counts only the writes the delegate accepted; completed lets the request
         * report at most once; closed makes close idempotent and makes later writes fail.
         */
        private var bytesReceived = 0L
        private var completed = false
        private var closed = false

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            check(!closed) { "closed" }
            // The limit is checked before writing, so an overrun reaches neither the delegate nor
            // the counter: with length 10 and 8 already received, writing 5 throws at 13. The
            // throw is outside the try, so it does not complete the request.
            if (contentLength != -1L && bytesReceived + byteCount > contentLength) {
                throw ProtocolException(
                    "expected $contentLength bytes but received ${bytesReceived + byteCount}"
                )
            }
            try {
                delegate.write(source, byteCount)
                bytesReceived += byteCount
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        @Throws(IOException::class)
        override fun flush() {
            try {
                super.flush()
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        @Throws(IOException::class)
        override fun close() {
            if (closed) return
            closed = true
            // closed is set first, so a repeated close returns at once even after this throw; the
            // throw comes before the delegate is closed.
            if (contentLength != -1L && bytesReceived != contentLength) {
                throw ProtocolException("unexpected end of stream")
            }
            try {
                super.close()
                complete(null)
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        private fun <E : IOException?> complete(e: E): E {
            // The first ending wins: a flush failure followed by close reports only the failure,
            // and later calls return e untouched.
            if (completed) return e
            completed = true
            return bodyComplete(bytesReceived, requestDone = true, responseDone = false, e = e)
        }
    }

    /**
     * The response body's source: holds the body to [contentLength] bytes (-1 when unknown) and
     * completes the response once it is exhausted, closed or failed.
     */
    inner class ResponseBodySource(delegate: Source, private val contentLength: Long) :
        ForwardingSource(delegate) {
        private var bytesReceived = 0L
        private var completed = false
        private var closed = false

        init {
            // A zero-length response completes at once, since no read need ever happen. The fields
            // are declared above this block, so they are already set when complete runs.
            if (contentLength == 0L) complete(null)
        }

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            check(!closed) { "closed" }
            try {
                val read = delegate.read(sink, byteCount)
                if (read == -1L) {
                    complete(null)
                    return -1L
                }
                val newBytesReceived = bytesReceived + read
                // This throw sits inside the try, so, unlike the sink's overrun, it completes the
                // response as failed: with length 100 and 90 read, a read of 20 fails at 110 and
                // the count stays 90.
                if (contentLength != -1L && newBytesReceived > contentLength) {
                    throw ProtocolException(
                        "expected $contentLength bytes but received $newBytesReceived"
                    )
                }
                bytesReceived = newBytesReceived
                // An exact count completes early: reads of 60 then 40 against a length of 100
                // complete on the second read, and a later -1 finds completed already set.
                if (newBytesReceived == contentLength) complete(null)
                return read
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        @Throws(IOException::class)
        override fun close() {
            if (closed) return
            closed = true
            try {
                super.close()
                complete(null)
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        private fun <E : IOException?> complete(e: E): E {
            if (completed) return e
            completed = true
            return bodyComplete(bytesReceived, requestDone = false, responseDone = true, e = e)
        }
    }
}
