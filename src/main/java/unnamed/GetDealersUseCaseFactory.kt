package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GetDealersUseCaseFactory : Lambda<GetDealersUseCase>(2), Function2<Scope, ParametersHolder, GetDealersUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetDealersUseCase {
        // Only ApiClient comes from the scope; the threads come from process-wide getInstance
        // calls.
        val apiClient: ApiClient = scope.get()
        val threadExecutor = JobExecutor.getInstance()
        val postExecutionThread = MainThread.getInstance()
        return GetDealersUseCase(apiClient, threadExecutor, postExecutionThread)
    }

}
