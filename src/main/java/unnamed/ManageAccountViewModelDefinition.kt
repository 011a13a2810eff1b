/*
 * Tells Koin how to build a ManageAccountViewModel, each call making a new one from the scope's
 * ChangePasswordUseCase, DeleteAccountUseCase and SessionManager.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the ManageAccountViewModel: its dependencies are resolved from the scope by type;
 * the parameters are ignored.
 */
object ManageAccountViewModelDefinition : Function2<Scope, ParametersHolder, ManageAccountViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManageAccountViewModel {
        return ManageAccountViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
