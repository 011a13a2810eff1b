package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [RechargeUseCase].
 */
val RechargeViewModelFactory: Scope.(DefinitionParameters) -> RechargeUseCase = {
    RechargeUseCase(
        get(),
        ThreadExecutor.instance,
        MainThread.instance
    )
}
