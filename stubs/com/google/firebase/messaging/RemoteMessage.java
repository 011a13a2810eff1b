package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's RemoteMessage (not served here): a push message read from the
 * bundle it arrives in, under the keys the library uses.
 */
public class RemoteMessage {

    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data entries: every key that is not one of the library's own. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type")
                    && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public int getPriority() {
        String priority = bundle.getString("google.delivered_priority");
        if (priority == null) {
            priority = bundle.getString("google.priority");
        }
        return toPriority(priority);
    }

    public int getOriginalPriority() {
        String priority = bundle.getString("google.original_priority");
        return toPriority(priority != null ? priority : bundle.getString("google.priority"));
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        // A notification exists here only when a gcm.notification title or body is set, and only
        // those keys are read; the library instead checks its notification-enabled flag and also
        // reads the gcm.n. keys.
        if (bundle.getString("gcm.notification.title") == null
                && bundle.getString("gcm.notification.body") == null) {
            return null;
        }
        return new Notification(bundle);
    }

    private static int toPriority(String priority) {
        if ("high".equals(priority)) {
            return PRIORITY_HIGH;
        }
        if ("normal".equals(priority)) {
            return PRIORITY_NORMAL;
        }
        return PRIORITY_UNKNOWN;
    }

    /** The title, body and channel of a notification message. */
    public static class Notification {

        private final String title;
        private final String body;
        private final String channelId;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.notification.title");
            body = bundle.getString("gcm.notification.body");
            channelId = bundle.getString("gcm.notification.android_channel_id");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
