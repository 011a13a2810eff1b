package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): the members the
 * app calls. There is no Remote Config back end here, so a fetch finds nothing new to activate.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();

    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();

    /**
     * Runs each task on the calling thread, unlike the library's background executor.
     */
    public final Executor executor = Runnable::run;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Completes at once with false: no fetched values were activated.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
