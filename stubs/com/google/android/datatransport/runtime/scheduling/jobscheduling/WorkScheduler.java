package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stand-in for Data Transport's WorkScheduler (its library is not in the build): plans the upload
 * of a context's events.
 */
public interface WorkScheduler {

    void schedule(TransportContext transportContext, int attemptNumber);
}
