package com.google.android.datatransport.runtime.synchronization;

/**
 * Stand-in for Data Transport's SynchronizationGuard (its library is not in the build): only the
 * unit of work that the guard runs under its lock.
 */
public interface SynchronizationGuard {

    /** Work that runs while the guard holds the event store. */
    interface CriticalSection<T> {
        T execute();
    }
}
