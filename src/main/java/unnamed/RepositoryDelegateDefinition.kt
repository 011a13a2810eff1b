/*
 * Koin definition that builds a new RepositoryDelegate from the scope's SessionManager and
 * ApiService each time it is invoked.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class RepositoryDelegateDefinition : Function2<Scope, ParametersHolder, RepositoryDelegate> {
    /**
     * Resolves both dependencies from the scope on every call; the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryDelegate {
        return RepositoryDelegate(
            scope.get<SessionManager>(),
            scope.get<ApiService>()
        )
    }

    companion object {
        /**
         * JvmField exposes the one shared definition to Java callers as a static field.
         */
        @JvmField
        val instance = RepositoryDelegateDefinition()
    }
}
