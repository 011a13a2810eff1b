/*
 * A singleton, so every registration shares one instance; parameters are ignored and each call
 * builds a new CacheTrackRequest.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves both constructor arguments from the scope by their inferred types.
 */
object CacheTrackRequestDefinition : Function2<Scope, ParametersHolder, CacheTrackRequest> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheTrackRequest {
        return CacheTrackRequest(
            scope.get(),
            scope.get()
        )
    }
}
