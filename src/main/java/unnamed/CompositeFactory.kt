package unnamed

import org.koin.dsl.module

/**
 * internal module. Each lookup builds a new GetSimParamsUseCase.
 */
internal val multiSelectModule = module {
    factory {
        GetSimParamsUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance())
    }
}
