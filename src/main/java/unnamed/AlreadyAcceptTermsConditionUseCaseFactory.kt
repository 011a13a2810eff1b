/*
 * Koin definition that produces a new terms-accepted check on each call.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AlreadyAcceptTermsConditionUseCaseFactory : Function2<Scope, ParametersHolder, AlreadyAcceptTermsConditionUseCase> {
    /**
     * The session manager is resolved from the scope; parameters are never used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlreadyAcceptTermsConditionUseCase {
        // The one constructor argument's type, SessionManager, tells scope.get() what to resolve.
        return AlreadyAcceptTermsConditionUseCase(
            scope.get()
        )
    }
}
