/*
 * Implements the Koin definition function type directly and returns a new use case on every
 * invocation.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition creating a GetRechargeWebViewUrlUseCase from the scope's ApiClient; definition parameters
 * are ignored.
 */
object GetRechargeWebViewUrlUseCaseDefinition : (Scope, ParametersHolder) -> GetRechargeWebViewUrlUseCase {
    /**
     * The ApiClient type argument names the dependency; if no definition exists for it, Koin
     * throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetRechargeWebViewUrlUseCase =
        GetRechargeWebViewUrlUseCase(scope.get<ApiClient>())
}
