package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Remote Config's internal ConfigCacheClient (not served here): one cached set of
 * configs, kept in memory. Nothing is fetched here, so it holds none until one is put.
 */
public class ConfigCacheClient {

    private Object configs;

    public synchronized Task<Object> get() {
        return Tasks.forResult(configs);
    }

    public synchronized Task<Object> put(Object configs) {
        this.configs = configs;
        return Tasks.forResult(configs);
    }
}
