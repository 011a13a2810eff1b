/*
 * Launches crash tracking on the IO dispatcher unless the user opted out, and returns at once. The
 * scope owns a fresh Job. Each launch adds an exception handler built from the logger, so a
 * failure inside the tracking goes to that handler.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Tracks the crashes recorded in the crash file by the last run (see trackUncaughtException).
 */
class TrackUncaughtException(
    coroutineContext: CoroutineContext,
    val trackRequestUseCase: CacheTrackRequest
) {
    val scope = CoroutineScope(Job() + coroutineContext)

    val logger: ReportSink = Logger.instance

    /**
     * Nothing is tracked while the user opted out.
     */
    fun start(params: Params, dispatchers: CoroutineDispatchers) {
        if (!params.isOptOut) {
            scope.launch(dispatchers.ioDispatcher + InstallUtils.exceptionHandler(logger)) {
                trackUncaughtException(params)
            }
        }
    }

    data class Params(
        val trackRequest: TrackRequest,
        val isOptOut: Boolean,
        val file: File,
        val context: Context
    )
}
