/*
 * Sends each session event through a transport named FIREBASE_APPQUALITY_SESSION with json
 * encoding, fetching the transport from the provider on every event and wrapping the event at
 * default priority.
 */
package unnamed

import com.google.android.datatransport.Priority
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.SessionEvent

internal class SessionEventPublisher(private val transportProvider: Provider<TransportFactory>) :
        EventListener {
    override fun onEvent(sessionEvent: SessionEvent) {
        val transport = transportProvider.get().getTransport(
                "FIREBASE_APPQUALITY_SESSION",
                Encoding("json"),
                DispatchingCallback(15, this)
        )
        val payload = Event(sessionEvent, Priority.DEFAULT)
        transport.send(payload, MultiTypeHandler(1))
    }
}
