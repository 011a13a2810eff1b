package com.google.android.datatransport.runtime.synchronization;

/**
 * Stand-in for Data Transport's SynchronizationException (its library is not in the build): the
 * guard could not take the event store's lock in time.
 */
public class SynchronizationException extends RuntimeException {

    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
