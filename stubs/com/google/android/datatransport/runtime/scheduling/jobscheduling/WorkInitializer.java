/*
 * Has no ensureContextsScheduled, so nothing is rescheduled, unlike the library's class.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Stand-in for Data Transport's WorkInitializer (its library is not in the build): the event store
 * and scheduler whose pending contexts are scheduled again at start.
 */
public class WorkInitializer {

    public final EventStore store;

    public final WorkScheduler scheduler;

    public WorkInitializer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
