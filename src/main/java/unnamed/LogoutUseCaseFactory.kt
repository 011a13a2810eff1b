/*
 * Koin factory that builds a new LogoutUseCase on each call, resolving its two repositories from
 * the scope and sharing the process-wide executor singletons.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LogoutUseCaseFactory : Function2<Scope, ParametersHolder, LogoutUseCase> {

    /**
     * ApiClient and SessionManager come from the scope, the executors from getInstance; the second
     * argument is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutUseCase {
        val apiClient: ApiClient = scope.get()
        val sessionManager: SessionManager = scope.get()
        val threadExecutor = JobExecutor.getInstance()
        val postExecutionThread = MainThread.getInstance()
        return LogoutUseCase(apiClient, sessionManager, threadExecutor, postExecutionThread)
    }
}
