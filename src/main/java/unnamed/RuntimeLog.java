/*
 * Logging helpers that prefix every tag with TRuntime. and only emit a message when Android
 * reports that tag as loggable at the given level.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {
    public static void logDebug(Object arg, String tagSuffix, String format) {
        String tag = buildTag(tagSuffix);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // Formatting runs only after the loggable check, so disabled debug output does no
            // string building.
            String str = String.format(format, arg);
            Log.d(tag, str);
        }
    }

    public static void logError(String tagSuffix, String message, Exception e) {
        String tag = buildTag(tagSuffix);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, e);
        }
    }

    public static String buildTag(String tagSuffix) {
        if (Build.VERSION.SDK_INT >= 26) {
            return HttpHelper.concat("TRuntime.", tagSuffix);
        }

        // Older releases limit log tags to 23 characters
        String tag = HttpHelper.concat("TRuntime.", tagSuffix);
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
