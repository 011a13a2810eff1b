/*
 * Object holding a device description builder and a factory for a logging
 * CoroutineExceptionHandler.
 */
package unnamed

import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Helpers of the tracking code: the device a request comes from, and the handler that logs a
 * failed tracking coroutine instead of letting it crash the app.
 */
object InstallUtils {

    /**
     * The device and its screen, e.g. "Maker Model, Android 14, 1080x1920".
     */
    fun installInfo(context: Context): String {
        val metrics = context.resources.displayMetrics
        // The numbers are pixel sizes from the resources' display metrics, not dp.
        return "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}, " +
                "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    /**
     * Each call returns a new handler; only the exception's text reaches reportError, not its
     * stack trace.
     */
    fun exceptionHandler(logger: ReportSink) = CoroutineExceptionHandler { _, exception ->
        logger.reportError("Tracking failed: $exception")
    }
}
