/*
 * Koin definition that builds a GenericWebViewUseCase from the scope's ApiClient and the
 * JobExecutor and MainThread singletons; it ignores the parameters holder.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GenericWebViewUseCaseFactory : Function2<Scope, ParametersHolder, GenericWebViewUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GenericWebViewUseCase {
        var apiClient: ApiClient = scope.get()
        var dispatchers = JobExecutor.getInstance()
        var mainThread = MainThread.getInstance()

        return GenericWebViewUseCase(
            apiClient,
            dispatchers,
            mainThread
        )
    }
}
