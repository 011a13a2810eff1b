/*
 * The transport steps an exchange drives, from writing request headers and body to reading the
 * response headers, content length and body source, plus access to the connection and a way to
 * cancel.
 */
package unnamed

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source

/**
 * Every exchange step may throw IOException. connection and cancel declare nothing, so callers
 * can use them without catching.
 */
interface ExchangeCodec {
    /**
     * Exchange.connection calls this on every access, and trackFailure bars new exchanges on the
     * connection it returns.
     */
    fun connection(): RealConnection

    @Throws(IOException::class)
    fun createRequestBody(request: Request, contentLength: Long): Sink

    @Throws(IOException::class)
    fun writeRequestHeaders(request: Request)

    @Throws(IOException::class)
    fun flushRequest()
    @Throws(IOException::class)
    fun finishRequest()

    /**
     * Reads the response headers; null when an expect-continue request got 100 Continue.
     */
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder?

    @Throws(IOException::class)
    fun reportedContentLength(response: Response): Long

    @Throws(IOException::class)
    fun openResponseBodySource(response: Response): Source

    fun cancel()
}
