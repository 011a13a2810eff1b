package unnamed

object GenericWebViewUseCaseFactory : BinaryFunction<KoinScope, ParameterValues, GenericWebViewUseCase> {

    /**
     * Each call builds a new use case from the scope's ApiClient plus the shared dispatcher and
     * main-thread instances; parameters are not read.
     */
    override fun invoke(lazy: KoinScope, lazyvalue: ParameterValues): GenericWebViewUseCase {
        var apiClient: ApiClient = lazy.get(null, ApiClient::class, null) as ApiClient
        var dispatchers = DispatcherProvider.getInstance()
        var mainThread = MainThread.getInstance()

        return GenericWebViewUseCase(
            apiClient = apiClient,
            dispatchers = dispatchers,
            mainThread = mainThread
        )
    }
}
