/*
 * Lacks persist and recordFailure, unlike the library's EventStore.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stand-in for Data Transport's EventStore (its library is not in the build): the events waiting
 * to be sent, as the app's merged callbacks reach them.
 */
public interface EventStore {

    Iterable<TransportContext> loadActiveContexts();

    Iterable<?> loadBatch(TransportContext transportContext);

    void recordSuccess(Iterable<?> events);
}
