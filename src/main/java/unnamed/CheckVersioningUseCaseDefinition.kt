/*
 * Koin definition that builds a CheckVersioningUseCase from one scope-resolved dependency plus the
 * JobExecutor and MainThread instances.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val CheckVersioningUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    CheckVersioningUseCase(scope.get(), JobExecutor.getInstance(), MainThread.getInstance())
}
