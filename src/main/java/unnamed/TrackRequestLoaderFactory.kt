/*
 * Each call builds a new loader from one scope dependency and leaves the parameters unused.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the use case that clears sent track requests.
 */
object TrackRequestLoaderFactory : Function2<Scope, ParametersHolder, TrackRequestLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackRequestLoader =
        TrackRequestLoader(scope.get())
}
