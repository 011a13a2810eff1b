package com.google.firebase.sessions;

/**
 * Stand-in for Firebase Sessions' SessionEvent (not served here): one session-start event, with
 * the session it starts.
 */
public class SessionEvent {

    public final String sessionId;

    public SessionEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
