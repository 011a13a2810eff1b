package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the manager from the parent's coroutine context and a CacheTrackRequest resolved from the
 * scope.
 */
class CacheTrackRequestManagerFactory(val parent: AppContext) : Function2<Scope, ParametersHolder, CacheTrackRequestManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CacheTrackRequestManager {
        val context = parent.coroutineContext
        val lookup: CacheTrackRequest = p1.get()
        return CacheTrackRequestManager(
                context,
				lookup
        )
    }
}
