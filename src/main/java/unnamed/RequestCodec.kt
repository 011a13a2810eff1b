package unnamed

import java.io.IOException

/**
 * Every exchange step may throw IOException. getConnection and cancel declare nothing, so callers
 * can use them without catching.
 */
interface RequestCodec {
    fun getConnection(): va1

    @Throws(IOException::class)
    fun createRequestBody(request: HttpRequest, contentLength: Long): um1

    @Throws(IOException::class)
    fun writeRequestHeaders(request: HttpRequest)

    @Throws(IOException::class)
    fun flushRequest()
    @Throws(IOException::class)
    fun finishRequest()

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): ApiResult.Builder

    @Throws(IOException::class)
    fun reportedContentLength(response: ApiResult): Long

    @Throws(IOException::class)
    fun openResponseBody(response: ApiResult): kn1

    fun cancel()
}
