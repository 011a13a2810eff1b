/*
 * Uploads nothing: there is no upload method, unlike the library's Uploader.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Stand-in for Data Transport's Uploader (its library is not in the build): the stores that an
 * upload reads its events from and reports dropped events to.
 */
public class Uploader {

    public final EventStore eventStore;

    public final ClientHealthMetricsStore clientHealthMetricsStore;

    public Uploader(EventStore eventStore, ClientHealthMetricsStore clientHealthMetricsStore) {
        this.eventStore = eventStore;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
