/*
 * Koin definition object; every resolution gets a new use case.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object IsLoggedOutByAuthFailedUseCaseDefinition : Function2<Scope, ParametersHolder, IsLoggedOutByAuthFailedUseCase> {

    /**
     * Wraps the SessionManager from the scope; the second argument is ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): IsLoggedOutByAuthFailedUseCase {
        // The explicit type argument fixes which definition the scope looks up.
        return IsLoggedOutByAuthFailedUseCase(scope.get<SessionManager>())
    }
}
