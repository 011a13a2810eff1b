package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds GetInvoiceListUseCase from the scope's repository and fixed thread providers.
 */
object ApiRepositoryFactory : Function2<Scope, ParametersHolder, GetInvoiceListUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
            GetInvoiceListUseCase(p1.get(), JobExecutor.getInstance(), MainThread.getInstance())
}
