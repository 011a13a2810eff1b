package unnamed

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Response body that reports a timestamp in place of its content length.
 */
internal class TimedSource(
        private val type: MediaType?,
        private val timestamp: Long,
        private val source: BufferedSource,
) : ResponseBody() {

    override fun contentType() = type
    /**
     * Anything that reads this as a byte count gets the timestamp instead.
     */
    override fun contentLength() = timestamp
    override fun source() = source
}
