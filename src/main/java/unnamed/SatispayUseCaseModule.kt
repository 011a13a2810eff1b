/*
 * Koin module that lets SatispayUseCase be injected with an ApiClient and the shared executors.
 */
package unnamed

import org.koin.dsl.module

val satispayUseCaseModule = module {
    // Koin factory: every injection builds a new SatispayUseCase.
    factory { SatispayUseCase(get<ApiClient>(), JobExecutor.getInstance(), MainThread.getInstance()) }
}
