/*
 * A lazily made process singleton whose fields are fixed at construction; the log is created with
 * it and handed out as is.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * The app's measurement services, one instance a process made by the first call of getInstance
 * (whose options and start time it keeps); it holds the measurement log.
 */
public final class AppServices {
    private static AppServices instance;

    public final Context context;
    public final Bundle options;
    /**
     * A boxed Long, so it can be null.
     */
    public final Long startTimeMillis;
    private final MeasurementLog logger = new MeasurementLog();

    private AppServices(Context context, Bundle options, Long startTimeMillis) {
        this.context = context;
        this.options = options;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance. Arguments of
     * later calls are dropped without a check.
     */
    public static synchronized AppServices getInstance(Context context, Bundle options, Long startTimeMillis) {
        if (instance == null) {
            instance = new AppServices(context, options, startTimeMillis);
        }
        return instance;
    }

    public MeasurementLog logger() {
        return logger;
    }
}
