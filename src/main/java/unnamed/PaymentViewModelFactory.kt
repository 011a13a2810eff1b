package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [RenewVoucherUseCase].
 */
val RenewVoucherViewModelFactory: Scope.(DefinitionParameters) -> RenewVoucherUseCase = {
    RenewVoucherUseCase(
        get(),
        ThreadExecutor.instance,
        MainThread.instance
    )
}
