/*
 * Returns a new, empty TrackStore on every call and uses neither the scope nor the parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the store that keeps the cached track requests and their parameters.
 */
object TrackStoreFactory : Function2<Scope, ParametersHolder, TrackStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackStore = TrackStore()
}
