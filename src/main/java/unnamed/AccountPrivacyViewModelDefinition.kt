/*
 * Koin factory function that builds a new AccountPrivacyViewModel on each call.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the AccountPrivacyViewModel: its dependencies are resolved from the scope by type;
 * the parameters are ignored.
 */
object AccountPrivacyViewModelDefinition : Function2<Scope, ParametersHolder, AccountPrivacyViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountPrivacyViewModel {
        // Each scope.get() takes its type from the constructor parameter in its position, so
        // reordering the constructor's parameters needs no change here.
        return AccountPrivacyViewModel(
            scope.get(),
            scope.get()
        )
    }
}
