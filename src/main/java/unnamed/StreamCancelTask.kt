package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamCancelTask(
    name: String,
    val connection: Http2Connection,
    val streamId: Int,
    val responseHeaders: List<*>,
    inFinished: Boolean
) : ScheduledJob(name, true) {

    /**
     * If resetStream throws an IOException, the stream stays in currentPushRequests; -1 is returned
     * either way.
     */
    override fun nextDelay(): Long {
        try {
            connection.writer.resetStream(streamId, ErrorCode.CANCEL)

            // Synchronized block ensures thread-safe removal
            synchronized(connection) {
                connection.currentPushRequests.remove(streamId)
            }
        } catch (e: IOException) {
            // Swallow exception
        }
        return -1L
    }
}
