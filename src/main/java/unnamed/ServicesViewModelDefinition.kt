/*
 * Builds a new ServicesViewModel on each call, filling its seven constructor arguments in order.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the ServicesViewModel: its dependencies are resolved from the scope by type;
 * the parameters are ignored.
 */
object ServicesViewModelDefinition : Function2<Scope, ParametersHolder, ServicesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServicesViewModel {
        // Each get() infers its type from the constructor parameter in that position, so a
        // constructor change needs no edit here as long as every type is bound in the scope.
        return ServicesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
