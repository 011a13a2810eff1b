package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [RenewVoucherUseCase].
 */
val renewVoucherUseCaseFactory: Scope.(ParametersHolder) -> RenewVoucherUseCase = {
    RenewVoucherUseCase(
        get(),
        JobExecutor.getInstance(),
        MainThread.getInstance()
    )
}
