/*
 * Koin factory function for InvoiceUrlViewModel.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the InvoiceUrlViewModel: its dependencies are resolved from the scope by type;
 * the parameters are ignored.
 */
object InvoiceUrlViewModelDefinition : Function2<Scope, ParametersHolder, InvoiceUrlViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InvoiceUrlViewModel {
        // Each invocation yields a new view model; if either argument has no definition, the get
        // call throws.
        return InvoiceUrlViewModel(
            scope.get(),
            scope.get()
        )
    }
}
