package unnamed

/**
 * Creates a new SharePrefUseCase per call, resolving its dependency from the scope.
 */
val SharePrefFactory = { scope: Scope, _: ParametersHolder ->
    SharePrefUseCase(scope.get())
}
