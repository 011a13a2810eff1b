/*
 * Holds the sessions store and the scheduler, along with a private coroutine scope and a
 * ReportSink resolved lazily from the global Koin instance.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class TrackRequestScheduler(
    coroutineContext: CoroutineContext,
    private val sessions: PreferenceStore2,
    private val scheduler: Scheduler,
    appState: ActivityFragmentTracker<TrackRequest>,
    clearTrackRequests: TrackRequestLoader
) : CustomKoinComponent {
    override val koinInstance: Koin
        get() = GlobalContext.get()
    /**
     * On plus the right-hand side wins, so a Job in coroutineContext overrides the fresh Job.
     */
    private val scope = CoroutineScope(Job() + coroutineContext)
    private val lazyLookup = lazy { koinInstance.get<ReportSink>() }
}
