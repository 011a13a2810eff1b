package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ConfigFactory : Function2<Scope, ParametersHolder, AlreadyAcceptTermsConditionUseCase> {
    /**
     * The session manager is resolved from the scope; parameters are never used.
     */
    override fun invoke(mockStatic: Scope, parameterList: ParametersHolder): AlreadyAcceptTermsConditionUseCase {
        return AlreadyAcceptTermsConditionUseCase(
            mockStatic.get()
        )
    }
}
