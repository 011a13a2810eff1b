/*
 * Koin factory for LoginUseCase: the API client is resolved from the scope, while both executors
 * are the shared process-wide instances from getInstance.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LoginUseCaseDefinition : Function2<Scope, ParametersHolder, LoginUseCase> {
    /**
     * Builds a new LoginUseCase on every call; the parameter values are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUseCase {
        var apiClient: ApiClient = scope.get()
        var dispatchers = JobExecutor.getInstance()
        var mainThread = MainThread.getInstance()

        return LoginUseCase(apiClient, dispatchers, mainThread)
    }
}
