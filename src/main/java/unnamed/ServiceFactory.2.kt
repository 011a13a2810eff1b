package unnamed

/**
 * Parameters are ignored, and the client is resolved from the scope by type alone.
 */
val serviceFactory: (KoinScope, ParametersHolder) -> NetworkService = { scope, _ ->
    NetworkService(
        scope.resolve(null, HttpClient::class, null)
    )
}
