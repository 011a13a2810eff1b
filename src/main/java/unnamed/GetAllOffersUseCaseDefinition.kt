/*
 * A Koin definition that builds a new GetAllOffersUseCase on each call and never reads the
 * parameters holder.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GetAllOffersUseCaseDefinition : Function2<Scope, ParametersHolder, GetAllOffersUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAllOffersUseCase {
        // Each scope.get resolves by the declared type; with no matching definition Koin throws
        // and nothing is built.
        val apiService: ApiClient = scope.get()
        val sessionManager: SessionManager = scope.get()
        // Dispatchers come from singletons rather than the scope; only the first two dependencies
        // are injected.
        val ioDispatcher = JobExecutor.getInstance()
        val mainDispatcher = MainThread.getInstance()

        return GetAllOffersUseCase(apiService, sessionManager, ioDispatcher, mainDispatcher)
    }
}
