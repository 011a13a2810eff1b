package unnamed

val presenterFactoryModule = module {
    // Koin factory: each injection gets a fresh use case.
    factory { SaveSimWidgetUseCase(get()) }
}
