/*
 * start links the tracker, a new handler and the lifecycle callbacks, and it needs a context to do
 * so.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.core.util.Consumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Auto tracking, when the config turns it on: the activity tracker hands each screen it sees to an
 * [AutoTrackHandler], which caches it as a track request.
 */
class AutoTracker(
    coroutineContext: CoroutineContext,
    private val activityTracker: ActivityFragmentTracker<TrackRequest>,
    val cacheUseCase: CacheTrackRequest
) {
    /**
     * A fresh Job gives this scope its own lifetime: cancelling it stops only auto tracking's
     * coroutines.
     */
    val scope = CoroutineScope(Job() + coroutineContext)

    val logger: ReportSink = Logger.instance

    fun start(setup: Setup, dispatchers: CoroutineDispatchers) {
        val handler = AutoTrackHandler(this, setup, dispatchers)
        // Replaces any earlier consumer. Each screen arrives with no custom params, and
        // lifeCycleAware is the inverse of isOptOut.
        activityTracker.consumer = Consumer { request ->
            handler.handleEvent(AutoTrackEvent(request, emptyList()), !setup.isOptOut)
        }
        (setup.context?.applicationContext as? Application)?.registerActivityLifecycleCallbacks(activityTracker)
    }

    data class Setup(val context: Context?, val isOptOut: Boolean)
}
