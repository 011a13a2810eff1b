/*
 * Koin factory object that assembles a GetSIMCreditUseCase each time it is invoked.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition for GetSIMCreditUseCase using the scoped ApiClient and shared thread instances;
 * params unused.
 */
object GetSIMCreditUseCaseFactory : (Scope, ParametersHolder) -> GetSIMCreditUseCase {
    /**
     * Each invocation returns a new use case, so no two callers share one.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetSIMCreditUseCase =
        GetSIMCreditUseCase(scope.get<ApiClient>(), JobExecutor.getInstance(), MainThread.getInstance())
}
