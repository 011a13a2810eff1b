package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SimpleUseCaseFactory : Function2<Scope, ParametersHolder, LoginUseCase> {
    /**
     * Builds a new LoginUseCase on every call; the parameter values are not read.
     */
    override fun invoke(lazy: Scope, lazyvalue: ParametersHolder): LoginUseCase {
        var apiClient: ApiClient = lazy.get()
        var dispatchers = JobExecutor.getInstance()
        var mainThread = MainThread.getInstance()

        return LoginUseCase(apiClient, dispatchers, mainThread)
    }
}
