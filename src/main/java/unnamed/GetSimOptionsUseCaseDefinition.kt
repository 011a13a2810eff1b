package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a new GetSimOptionsUseCase per call, resolving the first argument from the scope.
 */
val getSimOptionsUseCaseDefinition: Scope.(ParametersHolder) -> GetSimOptionsUseCase = {
    GetSimOptionsUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance())
}
