/*
 * Koin definition that builds a PasswordRecoveryUseCase from one scope-resolved dependency plus
 * JobExecutor and MainThread instances.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val PasswordRecoveryUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    PasswordRecoveryUseCase(scope.get(), JobExecutor.getInstance(), MainThread.getInstance())
}
