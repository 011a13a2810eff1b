package unnamed

/**
 * Only the client and the session come from the scope; the two thread objects are shared
 * instances.
 */
val privacyFlagsHandlerFactory: (KoinScope, ParametersHolder) -> PrivacyFlagsHandler =
    { scope, _ ->
        PrivacyFlagsHandler(
            scope.resolve(null, ApiClient::class, null),
            scope.resolve(null, SessionManager::class, null),
            DispatcherProvider.instance,
            UiThread.instance
        )
    }
