package com.google.android.datatransport.runtime;

/**
 * Stand-in for Data Transport's TransportContext (its library is not in the build): the back end
 * and priority that a batch of events is sent for. No caller reads its parts.
 */
public abstract class TransportContext {
}
