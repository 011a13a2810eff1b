package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

/**
 * A multiplexed HTTP/2 connection as its scheduled jobs see it: the frame writer, the ids of the
 * streams still waiting on a pushed request, and the listener told of the peer's new settings.
 */
class Http2Connection(val writer: Writer, val listener: Listener) {

    /** Ids of the streams whose pushed request has not been handled yet. */
    val currentPushRequests: MutableSet<Int> = LinkedHashSet()

    /** A job's handle on the connection it works for. */
    class TaskOwnerRef(val connection: Http2Connection)

    /** Writes the connection's frames. */
    fun interface Writer {
        /** Sends a reset for [streamId], saying why with [errorCode]. */
        @Throws(IOException::class)
        fun resetStream(streamId: Int, errorCode: ErrorCode)
    }

    /** Told of the connection's events. */
    fun interface Listener {
        /** The peer sent [settings] for [connection]. */
        fun onSettings(connection: Http2Connection, settings: SparseIntSlots)
    }
}
