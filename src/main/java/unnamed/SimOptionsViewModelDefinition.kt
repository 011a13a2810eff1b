/*
 * Builds a new SimOptionsViewModel on each call from four constructor arguments.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the SimOptionsViewModel: its dependencies are resolved from the scope by type;
 * the parameters are ignored.
 */
object SimOptionsViewModelDefinition : Function2<Scope, ParametersHolder, SimOptionsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SimOptionsViewModel {
        // Each get() infers its type from the parameter in its position, and a type with no
        // binding in the scope makes this call fail.
        return SimOptionsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
