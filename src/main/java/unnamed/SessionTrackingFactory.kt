package unnamed

object SessionTrackingFactory : YieldContext2<KoinScope, ZoneRulesException, GetAllOffersUseCase> {
    override fun invoke(scope: KoinScope, ctx: ZoneRulesException): GetAllOffersUseCase {
        val apiService: ApiClient = scope.the()
        val networkTracker: SessionManager = scope.the()
        // Dispatchers come from singletons rather than the scope; only the first two dependencies
        // are injected.
        val ioDispatcher = DispatcherProvider.getInstance()
        val mainDispatcher = MainThread.getInstance()

        return GetAllOffersUseCase(apiService, networkTracker, ioDispatcher, mainDispatcher)
    }
}
