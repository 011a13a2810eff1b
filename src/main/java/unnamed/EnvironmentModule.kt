/*
 * Koin module that builds a new GetEnvironmentServerUseCase on every lookup.
 */
package unnamed

import org.koin.dsl.module

val environmentModule = module {
    factory {
        GetEnvironmentServerUseCase(get<ApiClient>(), JobExecutor.getInstance(), MainThread.getInstance())
    }
}
