/*
 * Koin definition that builds a ChangePasswordUseCase from two scope lookups resolved by inferred
 * type, plus the executor and main-thread instances; the supplied parameters are ignored.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ChangePasswordUseCaseFactory : Lambda<ChangePasswordUseCase>(2), Function2<Scope, ParametersHolder, ChangePasswordUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangePasswordUseCase {
        return ChangePasswordUseCase(
            scope.get(),
            scope.get(),
            JobExecutor.getInstance(),
            MainThread.getInstance()
        )
    }
}
