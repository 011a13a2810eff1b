/*
 * parametersHolder is ignored, so arguments given at resolution change nothing; the type of the
 * second constructor argument that scope.get resolves is inferred from CacheTrackRepository's
 * constructor.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [CacheTrackRepository] running in the parent's coroutine context.
 */
class CacheTrackRepositoryDefinition(val appContext: AppContext) : (Scope, ParametersHolder) -> CacheTrackRepository {
    /**
     * Each call builds a new client on the parent's coroutine context; the second argument is
     * resolved from the given scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CacheTrackRepository {

        return CacheTrackRepository(
            appContext.coroutineContext,

            scope.get()
        )
    }
}
