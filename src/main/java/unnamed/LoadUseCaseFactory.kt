package unnamed

/**
 * Builds a new RemovePlanUseCase per call, resolving the first argument from the scope.
 */
val remove_planUseCaseFactory: Scope.(ParametersHolder) -> RemovePlanUseCase = {
    RemovePlanUseCase(get(), DispatcherProvider.getInstance(), UiThread.getInstance())
}
