/*
 * A final value class and its builder. The builder takes the parts in any order, and build()
 * refuses to construct unless backendName and priority are set.
 */
package unnamed;

import com.google.android.datatransport.Priority;

/**
 * The event context that its builder makes: back end name, priority, and the extras, which may be
 * null.
 */
public final class AutoEventContext extends EventContext {

    public final String backendName;

    public final Priority priority;

    public final byte[] extras;

    public AutoEventContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    /** Collects the parts; build() names the required ones still missing. */
    public static final class Builder {

        private String backendName;

        private Priority priority;

        /**
         * Assigned directly, since the builder has no setter for it; if left unset, null passes
         * into the built context.
         */
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public AutoEventContext build() {
            // Each missing name is added with a leading space. With both missing, the message is
            // "Missing required properties: backendName priority".
            String missing = "";
            if (backendName == null) {
                missing = " backendName";
            }
            if (priority == null) {
                missing += " priority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // extras is passed on as the same array, unchecked.
            return new AutoEventContext(backendName, priority, extras);
        }
    }
}
