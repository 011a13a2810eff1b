package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

/**
 * Stand-in for Remote Config's internal ConfigMetadataClient (not served here): the fetch and
 * back-off metadata in its shared preferences, as the app's merged callbacks reach them.
 */
public class ConfigMetadataClient {

    public static final Date NO_BACKOFF_TIME = new Date(-1L);

    public final SharedPreferences frcMetadata;

    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public void setRealtimeBackoffMetadata(int numFailedStreams, Date backoffEndTime) {
        synchronized (frcInfoLock) {
            frcMetadata.edit()
                    .putInt("num_failed_realtime_streams", numFailedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEndTime.getTime())
                    .apply();
        }
    }
}
