/*
 * A Koin definition that builds a new GetPaymentInfoUseCase on each call and never reads the
 * parameters holder.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GetPaymentInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetPaymentInfoUseCase> {

    /**
     * Only the ApiClient comes from the scope; both executors come from getInstance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPaymentInfoUseCase {
        // The explicit ApiClient type tells scope.get which definition to resolve; if none exists,
        // Koin throws before anything is built.
        val apiClient: ApiClient = scope.get()
        val threadExecutor = JobExecutor.getInstance()
        val postExecutionThread = MainThread.getInstance()
        return GetPaymentInfoUseCase(apiClient, threadExecutor, postExecutionThread)
    }
}
