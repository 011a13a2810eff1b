package unnamed

import com.google.firebase.sessions.SessionEvent

interface EventListener {
    /**
     * Receives a [SessionEvent] each time it is notified.
     */
    fun onEvent(sessionEvent: SessionEvent)
}
