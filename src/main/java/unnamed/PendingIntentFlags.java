package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {

    /**
     * OR this into PendingIntent flags. On older releases it adds nothing.
     */
    public static final int pendingIntentMutableFlag;

    static {
        // PendingIntent.FLAG_MUTABLE on API 31 and later, no flag before
        pendingIntentMutableFlag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
