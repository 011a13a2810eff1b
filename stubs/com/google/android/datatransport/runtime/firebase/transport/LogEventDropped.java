package com.google.android.datatransport.runtime.firebase.transport;

/**
 * Stand-in for Data Transport's LogEventDropped (its library is not in the build): only the
 * reasons the app's merged callbacks report dropped events with, spelled as the library spells them.
 */
public final class LogEventDropped {

    /**
     * No count, reason getters or builder here, unlike the library's class.
     */
    private LogEventDropped() {
    }

    /** Why events were dropped. */
    public enum Reason {
        MESSAGE_TOO_OLD,
        INVALID_PAYLOD
    }
}
