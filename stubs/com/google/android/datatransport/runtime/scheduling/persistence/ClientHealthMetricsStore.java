/*
 * No loadClientMetrics here, unlike the library's interface.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * Stand-in for Data Transport's ClientHealthMetricsStore (its library is not in the build): the
 * dropped-event counts that are reported with the next upload.
 */
public interface ClientHealthMetricsStore {

    void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource);

    void resetClientMetrics();
}
