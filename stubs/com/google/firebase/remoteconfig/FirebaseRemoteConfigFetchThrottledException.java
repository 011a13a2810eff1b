package com.google.firebase.remoteconfig;

/**
 * Stand-in for Remote Config's FirebaseRemoteConfigFetchThrottledException (not served here): a
 * fetch refused until the throttle ends.
 */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {

    public final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        super("Fetch was throttled.", Code.UNKNOWN);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
