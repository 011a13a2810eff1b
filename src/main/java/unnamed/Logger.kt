/*
 * Writes to the Android log under one tag. Report levels info, warning and error map to Log.i,
 * Log.w and Log.e, and debug lines go through log or d.
 */
package unnamed

import android.util.Log

/**
 * The app's log of what it tracks and shows, and the tracking code's logger.
 */
class Logger : ReportSink {

    fun log(format: String, vararg args: Any?) {
        // The format and args must match, or String.format throws at the call.
        Log.d(TAG, String.format(format, *args))
    }

    override fun reportInfo(description: String) {
        Log.i(TAG, description)
    }

    override fun reportWarning(description: String) {
        Log.w(TAG, description)
    }

    override fun reportError(description: String) {
        Log.e(TAG, description)
    }

    companion object {
        private const val TAG = "Analytics"

        @JvmField
        val instance = Logger()

        fun d(message: String) {
            Log.d(TAG, message)
        }
    }
}
