package unnamed

/**
 * Builds a new RemoveOfferUseCase per call, resolving the first argument from the scope.
 */
val remove_offerUseCaseFactory: Scope.(ParametersHolder) -> RemoveOfferUseCase = {
    RemoveOfferUseCase(get(), DispatcherProvider.getInstance(), UiThread.getInstance())
}
