/*
 * Koin definition that builds a new AuthViewModel on each call, resolving SessionManager by the
 * constructor's type.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AuthViewModelDefinition : Function2<Scope, ParametersHolder, AuthViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = run {
        // Parameters are ignored; the one dependency comes from the scope.
        AuthViewModel(scope.get())
    }
}
