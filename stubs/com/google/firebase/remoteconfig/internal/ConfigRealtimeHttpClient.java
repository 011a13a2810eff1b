package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

/**
 * Stand-in for Remote Config's internal ConfigRealtimeHttpClient (not served here): the members
 * that the app's merged callbacks reach. There is no real-time back end here, so a retry is not
 * scheduled and errors are only logged.
 */
public class ConfigRealtimeHttpClient {

    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    private static final String TAG = "FirebaseRemoteConfig";

    public boolean isHttpConnectionRunning;

    public int httpRetriesRemaining = 8;

    public final Clock clock = DefaultClock.getInstance();

    public final ConfigMetadataClient metadataClient;

    public ConfigRealtimeHttpClient(ConfigMetadataClient metadataClient) {
        this.metadataClient = metadataClient;
    }

    public static void closeRealtimeHttpStream(HttpURLConnection httpURLConnection) {
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    public static boolean isStatusCodeRetryable(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503
                || statusCode == 504;
    }

    public static String parseForbiddenErrorResponseMessage(InputStream inputStream) {
        if (inputStream == null) {
            return "Unable to connect to the server, access is forbidden.";
        }
        try (InputStream in = inputStream) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            return "Unable to connect to the server, access is forbidden.";
        }
    }

    public void propagateErrors(FirebaseRemoteConfigException exception) {
        Log.w(TAG, "Real-time config update failed", exception);
    }

    public void retryHttpConnectionWhenBackoffEnds() {
        Log.d(TAG, "No real-time back end here; the connection is not retried.");
    }

    public ConfigAutoFetch startAutoRefresh(HttpURLConnection httpURLConnection) {
        return new ConfigAutoFetch(httpURLConnection);
    }

    public void updateBackoffMetadataWithLastFailedStreamConnectionTime(Date lastFailedStreamTime) {
        // Always stores one failed stream and a back-off ending at the failure time itself, unlike
        // the library, which adds one to the stored count and pushes the end out by a randomized
        // back-off from its duration table.
        metadataClient.setRealtimeBackoffMetadata(1, lastFailedStreamTime);
    }
}
