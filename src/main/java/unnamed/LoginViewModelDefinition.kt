/*
 * Koin definition of LoginViewModel as a two-argument lambda; DEFINITION is the single instance
 * made here for registration.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class LoginViewModelDefinition : Lambda<LoginViewModel>(2), Function2<Scope, ParametersHolder, LoginViewModel> {
    /**
     * params is unused, and all three dependencies come from scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel {
        // Each get resolves by the constructor's parameter type: LoginUseCase,
        // PasswordRecoveryUseCase and SessionManager.
        return LoginViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
    companion object {
        @JvmField
        val DEFINITION = LoginViewModelDefinition()
    }
}
