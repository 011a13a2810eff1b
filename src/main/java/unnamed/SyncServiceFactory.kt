package unnamed

/**
 * Builds the use case with the shared dispatcher provider and main thread.
 */
val SyncServiceFactory = { scope: Scope, _: ParametersHolder ->
    CheckVersioningUseCase(scope.get(), DispatcherProvider.instance, MainThread.instance)
}
