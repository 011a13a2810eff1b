/*
 * Builds a SetAccountPrivacyFlagsUseCase from two Koin scope dependencies and the JobExecutor and
 * MainThread getInstance singletons; parameters are ignored.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val setAccountPrivacyFlagsUseCaseFactory: (Scope, ParametersHolder) -> SetAccountPrivacyFlagsUseCase =
    { scope, _ ->
        SetAccountPrivacyFlagsUseCase(
            scope.get(),
            scope.get(),
            JobExecutor.getInstance(),
            MainThread.getInstance()
        )
    }
