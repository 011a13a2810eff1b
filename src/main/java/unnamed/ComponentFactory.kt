package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ComponentFactory(
    val parent: AppContext
) : ((Scope, ParametersHolder) -> AutoTracker) {
    /**
     * Ignores param. Each call builds a new AutoTracker from the parent's coroutine
     * context and two dependencies resolved from the scope.
     */
    override fun invoke(scope: Scope, param: ParametersHolder): AutoTracker {
        val wardProvider = parent.coroutineContext
        val handler = scope.get<ActivityFragmentTracker<TrackRequest>>()
        val componentAccessor = scope.get<CacheTrackRequest>()
        return AutoTracker(wardProvider, handler, componentAccessor)
    }
}
