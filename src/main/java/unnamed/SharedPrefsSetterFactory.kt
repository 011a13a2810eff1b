package unnamed

/**
 * Parameters are ignored, and the session is resolved from the scope by type alone.
 */
val sharedPrefsSetterFactory: (KoinScope, ParametersHolder) -> SharedPrefsSetter =
    { scope, _ ->
        SharedPrefsSetter(
            scope.resolve(null, SessionManager::class, null)
        )
    }
