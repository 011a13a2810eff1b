/*
 * A Koin definition that returns a new use case on each call and ignores its parameters.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds GetInvoiceListUseCase from the scope's repository and fixed thread providers.
 */
object GetInvoiceListUseCaseFactory : Function2<Scope, ParametersHolder, GetInvoiceListUseCase> {
    /**
     * scope.get infers its type from the constructor's first parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GetInvoiceListUseCase(scope.get(), JobExecutor.getInstance(), MainThread.getInstance())
}
