/*
 * Wraps a slice of a byte array as an OkHttp request body, and reports the slice's byteCount as
 * the content length.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ByteArrayRequestBody(
    private val mediaType: MediaType?,
    private val content: ByteArray,
    private val byteCount: Int,
    private val offset: Int
): RequestBody() {

    override fun contentLength() : Long = byteCount.toLong()

    override fun contentType(): MediaType? = mediaType

    override fun writeTo(sink: BufferedSink) {
        // Writes only the bytes from offset up to offset plus byteCount, which matches what
        // contentLength reports.
        sink.write(content, offset, byteCount)
    }
}
