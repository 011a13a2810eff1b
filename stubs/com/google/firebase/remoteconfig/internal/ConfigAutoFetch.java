package com.google.firebase.remoteconfig.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stand-in for Remote Config's internal ConfigAutoFetch (not served here): reads an open
 * real-time stream to its end.
 */
public class ConfigAutoFetch {

    private final HttpURLConnection httpURLConnection;

    public ConfigAutoFetch(HttpURLConnection httpURLConnection) {
        this.httpURLConnection = httpURLConnection;
    }

    public void listenForNotifications() {
        try (InputStream inputStream = httpURLConnection.getInputStream()) {
            byte[] buffer = new byte[1024];
            while (inputStream.read(buffer) != -1) {
                // Nothing is listening for config updates here, so each message is dropped.
            }
        } catch (IOException e) {
            httpURLConnection.disconnect();
        }
    }
}
