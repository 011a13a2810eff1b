package unnamed

import org.koin.dsl.module

val satispayHandlerModule = module {
    // Koin factory: every injection builds a new SatispayHandler.
    factory { SatispayHandler(get<ApiClient>(), DispatcherProvider.getInstance(), MainThread.getInstance()) }
}
