package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PaymentInfoHandlerFactory : Function2<Scope, ParametersHolder, PaymentInfoHandler> {

    /**
     * Only the ApiClient comes from the scope; both executors come from getInstance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentInfoHandler {
        val apiClient: ApiClient = scope.get()
        val threadExecutor = JobExecutor.getInstance()
        val postExecutionThread = MainThread.getInstance()
        return PaymentInfoHandler(apiClient, threadExecutor, postExecutionThread)
    }
}
