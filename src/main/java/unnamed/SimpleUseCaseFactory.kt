package unnamed

object SimpleUseCaseFactory : BinaryFunction<KoinScope, ParameterValues, LoginHandler> {
    /**
     * Builds a new LoginHandler on every call; the parameter values are not read.
     */
    override fun invoke(lazy: KoinScope, lazyvalue: ParameterValues): LoginHandler {
        var apiClient = lazy.get(null, ApiClient::class, null) as ApiClient
        var dispatchers = DispatcherProvider.getInstance()
        var mainThread = MainThread.getInstance()

        return LoginHandler(apiClient, dispatchers, mainThread)
    }
}
