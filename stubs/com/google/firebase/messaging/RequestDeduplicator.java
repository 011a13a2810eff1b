package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's internal RequestDeduplicator (not served here): the token
 * requests in flight, by authorized entity, as the app's merged callbacks reach them.
 */
public class RequestDeduplicator {

    public final Map<String, Task<String>> getTokenRequests = new HashMap<>();
}
