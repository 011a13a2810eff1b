/*
 * An abstract TransportContext whose static builder() returns a new AutoEventContext.Builder on
 * each call, so no two calls share a builder.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * A transport context read back from the event store, built part by part.
 */
public abstract class EventContext extends TransportContext {

    /** A builder for a new context. */
    public static AutoEventContext.Builder builder() {
        return new AutoEventContext.Builder();
    }
}
