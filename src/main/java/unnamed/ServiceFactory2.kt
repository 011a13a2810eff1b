package unnamed

import org.koin.dsl.module

val viewModelModule = module {
    // Koin factory: every injection builds a new SatispayHandler.
    factory { SatispayHandler(get<ApiClient>(), JobExecutor.getInstance(), MainThread.getInstance()) }
}
