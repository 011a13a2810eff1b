/*
 * Koin definition that builds a new AccountViewModel from two scope-resolved dependencies.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val AccountViewModelDefinition: Scope.(ParametersHolder) -> AccountViewModel =
    {
        AccountViewModel(get(), get())
    }
