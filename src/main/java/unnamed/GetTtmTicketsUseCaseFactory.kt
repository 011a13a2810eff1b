package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each call builds a new use case over the resolved Repository and the shared thread instances.
 */
internal val getTtmTicketsUseCaseFactory: Scope.(ParametersHolder) -> GetTtmTicketsUseCase = {
    GetTtmTicketsUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance())
}
