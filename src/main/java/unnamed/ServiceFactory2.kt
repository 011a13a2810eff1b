package unnamed

val viewModelModule = module {
    // Koin factory: every injection builds a new SatispayHandler.
    factory { SatispayHandler(get<ApiClient>(), DispatcherProvider.getInstance(), MainThread.getInstance()) }
}
