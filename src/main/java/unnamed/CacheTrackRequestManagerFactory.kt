/*
 * parameters are ignored, so arguments given at resolution change nothing.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the manager from the parent's coroutine context and a CacheTrackRequest resolved from the
 * scope.
 */
class CacheTrackRequestManagerFactory(val parent: AppContext) : Function2<Scope, ParametersHolder, CacheTrackRequestManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheTrackRequestManager {
        // Read per call, not captured when the factory is built; each call returns a new manager.
        val context = parent.coroutineContext
        val cacheTrackRequest: CacheTrackRequest = scope.get()
        return CacheTrackRequestManager(
                context,
				cacheTrackRequest
        )
    }
}
