/*
 * Callers get a Transport for a named log source with its Encoding and Transformer, then pass each
 * Event to send along with a failure listener.
 */
package unnamed

import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnFailureListener

/**
 * Opens the transport that sends events to one log source.
 */
interface TransportFactory {
    fun getTransport(name: String, encoding: Encoding, transformer: Transformer<Any?, Any?>): Transport

    /** Sends events; the callback hears of a failure to schedule one. */
    interface Transport {
        fun send(payload: Event, callback: OnFailureListener)
    }
}
