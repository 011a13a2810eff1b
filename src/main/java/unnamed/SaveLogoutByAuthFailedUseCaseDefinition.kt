/*
 * Builds a SaveLogoutByAuthFailedUseCase with its one dependency taken from the Koin scope;
 * parameters are ignored.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val saveLogoutByAuthFailedUseCaseDefinition: (Scope, ParametersHolder) -> SaveLogoutByAuthFailedUseCase =
    { scope, _ ->
        SaveLogoutByAuthFailedUseCase(
            scope.get()
        )
    }
