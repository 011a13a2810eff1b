package unnamed

/**
 * Parameters are ignored, and both dependencies are resolved from the scope by type alone.
 */
val repositoryBindingFactory: (KoinScope, ParametersHolder) -> NgApiRepository =
    { scope, _ ->
        NgApiRepository(
            scope.resolve(null, NgApiService::class, null),
            scope.resolve(null, SessionManager::class, null)
        )
    }
