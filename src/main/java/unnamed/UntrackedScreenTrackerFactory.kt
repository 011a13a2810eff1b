/*
 * Uses the ordinary ScreenTracker with both tracking flags false; its two other dependencies still
 * come from the scope, so they must be defined even when auto tracking is off.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the auto tracking's screen tracker when it tracks nothing (auto tracking off).
 */
object UntrackedScreenTrackerFactory : Function2<Scope, ParametersHolder, ActivityFragmentTracker<TrackRequest>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityFragmentTracker<TrackRequest> =
        ScreenTracker(scope.get(), scope.get(), trackActivities = false, trackFragments = false)
}
