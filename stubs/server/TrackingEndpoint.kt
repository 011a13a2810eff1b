/*
 * Records each call under a lock; always replies 200, empty.
 */
package server

/**
 * Stands in for the tracking SDK's collection server (`{tracking}/...`): it keeps every call it
 * receives, in order, and answers each with 200.
 */
class TrackingEndpoint {

    /** A received call: its method, path with query, and body. */
    data class Received(val method: String, val path: String, val query: String, val body: String)

    val received = ArrayList<Received>()

    fun handle(call: StandInCall) {
        synchronized(this) { received.add(Received(call.method, call.path, call.query, call.body)) }
        call.reply(200, "text/plain", ByteArray(0))
    }
}
