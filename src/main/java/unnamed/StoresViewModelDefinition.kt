/*
 * Koin definition for the store search ViewModel. Because the function holds no state, one shared
 * instance in the companion serves for every call.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public class StoresViewModelDefinition : Function2<Scope, ParametersHolder, StoresViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StoresViewModel {
        // Takes nothing from the scope or parameters; each call builds a new instance.
        return StoresViewModel(
        )
    }

    companion object {
        @JvmField
        val instance = StoresViewModelDefinition()
    }
}
