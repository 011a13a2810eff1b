package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class TrackRequestScheduler(
    coroutineContext: CoroutineContext,
    private val sessions: PreferenceStore2,
    private val scheduler: EventSink,
    appState: ActivityFragmentTracker<TrackRequest>,
    clearTrackRequests: TrackRequestLoader
) : DescriptorProvider {
    /**
     * The getter runs on every access, so it always reflects the current registry.
     */
    override val descriptor: DescriptorRegistry
        get() = NavigationUtils.currentRegistry()
    private val scope = CoroutineScope(Analytics.newJob() + coroutineContext)
    /**
     * The heavy lookup runs once, on first access, then stays cached.
     */
    private val lazyLookup = lazy { descriptor.lookupHeavyObject<SettingsRoute>() }
}
