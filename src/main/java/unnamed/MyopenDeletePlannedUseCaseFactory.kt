/*
 * A Koin definition function that builds a new MyopenDeletePlannedUseCase on each resolution. It
 * pairs the ApiClient found in the scope with the shared job executor and main-thread instances.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MyopenDeletePlannedUseCaseFactory :
    Function2<Scope, ParametersHolder, MyopenDeletePlannedUseCase> {
    /**
     * The repository comes from the scope on each call; parameters are unused and the threads
     * come from getInstance().
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyopenDeletePlannedUseCase {
        // The type ApiClient is inferred from the declaration; Koin throws if the scope has no
        // such definition.
        val repository: ApiClient = scope.get()
        return MyopenDeletePlannedUseCase(repository, JobExecutor.getInstance(), MainThread.getInstance())
    }
}
