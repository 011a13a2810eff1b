/*
 * Holds an error channel and a verbose channel, each with a fixed priority that Log.println writes
 * with, all under the tag FA.
 */
package unnamed;

import android.util.Log;

/**
 * The measurement log: one channel a level, each writing to the Android log.
 */
public final class MeasurementLog {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel verbose = new Channel(Log.VERBOSE);

    /**
     * Writes the messages of one log level, a message with a value as "message: value".
     */
    public static final class Channel {
        private static final String TAG = "FA";
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, TAG, message);
        }

        public void log(String message, Object value) {
            // String concatenation turns a null value into "null", so log("count", null) writes
            // "count: null".
            Log.println(priority, TAG, message + ": " + value);
        }
    }
}
