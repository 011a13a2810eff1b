/*
 * Logs a bound service's unbind and rebind calls. Each call gets the logger again through
 * AppServices, built from the stored context. A null intent is logged as an error; otherwise its
 * action is logged at verbose level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceLifecycleLogger {
    public final Context context;

    public ServiceLifecycleLogger(Context context) {
        // Rejects a null context at construction, so getLogger never passes null to AppServices.
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    public final MeasurementLog getLogger() {
        // Looked up again on every call rather than cached, with null for the other two arguments.
        AppServices s = AppServices.getInstance(context, null, null);
        return s.logger();
    }

    public final void onUnbind(Intent intent) {
        if (intent == null) {
            getLogger().error.log("onUnbind called with null intent");
        } else {
            // The action itself may be null; it is logged as is.
            String action = intent.getAction();
            getLogger().verbose.log("onUnbind called for intent. action", action);
        }

    }

    public final void onRebind(Intent intent) {
        if (intent == null) {
            getLogger().error.log("onRebind called with null intent");
        } else {
            String action = intent.getAction();
            getLogger().verbose.log("onRebind called. action", action);
        }
    }
}
