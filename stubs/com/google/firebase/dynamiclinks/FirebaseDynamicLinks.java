package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (not served here): reads the deep link
 * from the intent's link itself, with no link-resolving back end. A long dynamic link carries the
 * deep link in its "link" parameter; any other data URI is the deep link itself.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /**
     * Never gives a null result, unlike the library, which does when no dynamic link is pending.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri link = data;
        if (data != null && data.isHierarchical() && data.getQueryParameter("link") != null) {
            link = Uri.parse(data.getQueryParameter("link"));
        }
        return Tasks.forResult(new PendingDynamicLinkData(link));
    }
}
