package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a TrackRequestScheduler from the owner's coroutine context and four parts resolved from
 * the scope.
 */
val AppContext.trackRequestSchedulerDefinition: Scope.(ParametersHolder) -> TrackRequestScheduler
    get() = {
        val context = this@trackRequestSchedulerDefinition.coroutineContext
        val preferenceStore = get<PreferenceStore2>()
        val sessionStore = get<Scheduler>()
        val tokenStore = get<ActivityFragmentTracker<TrackRequest>>()
        TrackRequestScheduler(context, preferenceStore, sessionStore, tokenStore, get())
    }
