package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Stand-in for Remote Config's FirebaseRemoteConfigSettings (not served here): its Builder's
 * minimum fetch interval.
 */
public class FirebaseRemoteConfigSettings {

    /** Holds the settings being built; the interval starts at the library's default. */
    public static class Builder {

        private long minimumFetchIntervalInSeconds =
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public long getMinimumFetchIntervalInSeconds() {
            return minimumFetchIntervalInSeconds;
        }

        /**
         * Accepts a negative interval, unlike the library, which throws IllegalArgumentException.
         */
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            minimumFetchIntervalInSeconds = duration;
            return this;
        }
    }
}
