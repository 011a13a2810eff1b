/*
 * Koin definition that gives a new Sessions on each call, built on the tracking preferences
 * resolved from the scope by their type.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the Sessions from the TrackingPreferences resolved from the scope; params are
 * ignored.
 */
object SessionsDefinition : (Scope, ParametersHolder) -> Sessions {
    override fun invoke(scope: Scope, params: ParametersHolder): Sessions {
        return Sessions(scope.get<TrackingPreferences>())
    }

}
