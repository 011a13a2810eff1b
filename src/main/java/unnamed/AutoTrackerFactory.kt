/*
 * Koin definition for AutoTracker: Koin hands over the scope, and the factory takes the tracker
 * and cache dependencies from it and the coroutine context from parent.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AutoTrackerFactory(
    val parent: AppContext
) : ((Scope, ParametersHolder) -> AutoTracker) {
    /**
     * Ignores parameters. Each call builds a new AutoTracker from the parent's coroutine
     * context and two dependencies resolved from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AutoTracker {
        // Read on each call rather than captured at construction.
        val context = parent.coroutineContext
        val activityTracker = scope.get<ActivityFragmentTracker<TrackRequest>>()
        val cacheTrackRequest = scope.get<CacheTrackRequest>()
        return AutoTracker(context, activityTracker, cacheTrackRequest)
    }
}
