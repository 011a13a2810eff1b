package unnamed

object ApiRepositoryFactory2 : Function2<Scope, xv, PaymentInfoHandler> {

    /**
     * Only the ApiClient comes from the scope; both executors come from getInstance.
     */
    override fun invoke(scope: Scope, it: xv): PaymentInfoHandler {
        val apiClient: ApiClient = scope.get()
        val threadExecutor = DispatcherProvider.getInstance()
        val postExecutionThread = MainThread.getInstance()
        return PaymentInfoHandler(apiClient, threadExecutor, postExecutionThread)
    }
}
