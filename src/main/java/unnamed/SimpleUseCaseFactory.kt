package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SimpleUseCaseFactory : Function2<Scope, ParametersHolder, LoginHandler> {
    /**
     * Builds a new LoginHandler on every call; the parameter values are not read.
     */
    override fun invoke(lazy: Scope, lazyvalue: ParametersHolder): LoginHandler {
        var apiClient: ApiClient = lazy.get()
        var dispatchers = DispatcherProvider.getInstance()
        var mainThread = MainThread.getInstance()

        return LoginHandler(apiClient, dispatchers, mainThread)
    }
}
