package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Remote Config's internal ConfigFetchHandler (not served here): the members that the
 * app's merged callbacks reach. There is no Remote Config back end here, so a fetch answers at
 * once with an empty response.
 */
public class ConfigFetchHandler {

    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS =
            TimeUnit.HOURS.toSeconds(12);

    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public Task<FetchResponse> fetchIfCacheExpiredAndNotThrottled(
            Task<?> cachedFetchConfigsTask,
            long minimumFetchIntervalInSeconds,
            Map<String, String> customFetchHeaders) {
        // Ignores all three arguments, unlike the library, which first checks the cache age and
        // throttling.
        return Tasks.forResult(new FetchResponse());
    }

    /** The answer to one fetch. */
    public static class FetchResponse {
    }
}
