package unnamed

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source

/**
 * Every exchange step may throw IOException. getConnection and cancel declare nothing, so callers
 * can use them without catching.
 */
interface RequestCodec {
    fun getConnection(): RealConnection

    @Throws(IOException::class)
    fun createRequestBody(request: Request, contentLength: Long): Sink

    @Throws(IOException::class)
    fun writeRequestHeaders(request: Request)

    @Throws(IOException::class)
    fun flushRequest()
    @Throws(IOException::class)
    fun finishRequest()

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): Response.Builder

    @Throws(IOException::class)
    fun reportedContentLength(response: Response): Long

    @Throws(IOException::class)
    fun openResponseBody(response: Response): Source

    fun cancel()
}
