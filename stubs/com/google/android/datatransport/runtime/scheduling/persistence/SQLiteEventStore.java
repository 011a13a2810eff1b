package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Data Transport's SQLiteEventStore (its library is not in the build): the callback
 * shapes it runs its queries with, and its dropped-event counts, kept in memory by log source and
 * reason.
 */
public class SQLiteEventStore implements ClientHealthMetricsStore {

    private final Map<String, Long> droppedCounts = new HashMap<>();

    /** Work that opens or reads the database and hands back its value. */
    public interface Producer<T> {
        T produce();
    }

    /** A step applied to a database or cursor value. */
    public interface Function<T, U> {
        U apply(T input);
    }

    @Override
    public synchronized void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource) {
        String key = logSource + "/" + reason;
        Long count = droppedCounts.get(key);
        droppedCounts.put(key, (count == null ? 0L : count) + eventsDroppedCount);
    }

    @Override
    public synchronized void resetClientMetrics() {
        droppedCounts.clear();
    }
}
