/*
 * Koin module with a single factory definition; only its first argument comes from the scope.
 */
package unnamed

import org.koin.dsl.module

/**
 * internal module. Each lookup builds a new GetSimParamsUseCase.
 */
internal val simParamsModule = module {
    factory {
        GetSimParamsUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance())
    }
}
