package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [SatispayChargeStatusUseCase].
 */
val satispayChargeStatusUseCaseFactory: Scope.(ParametersHolder) -> SatispayChargeStatusUseCase = {
    SatispayChargeStatusUseCase(
        get(),
        JobExecutor.getInstance(),
        MainThread.getInstance()
    )
}
