package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LoginHandlerDefinition : Function2<Scope, ParametersHolder, LoginHandler> {
    /**
     * Builds a new LoginHandler on every call; the parameter values are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginHandler {
        var apiClient: ApiClient = scope.get()
        var dispatchers = DispatcherProvider.getInstance()
        var mainThread = MainThread.getInstance()

        return LoginHandler(apiClient, dispatchers, mainThread)
    }
}
