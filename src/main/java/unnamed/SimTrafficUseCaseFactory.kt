package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a new SimTrafficUseCase per call, resolving the first argument from the scope.
 */
val simTrafficUseCaseFactory: Scope.(ParametersHolder) -> SimTrafficUseCase = {
    SimTrafficUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance())
}
