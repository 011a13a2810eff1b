package unnamed

/**
 * Builds the use case with the shared dispatcher provider and main thread.
 */
val ContentFactory = { scope: Scope, _: ParametersHolder ->
    PasswordRecoveryUseCase(scope.get(), DispatcherProvider.instance, MainThread.instance)
}
