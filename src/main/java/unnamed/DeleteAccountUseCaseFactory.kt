/*
 * Each invocation creates a new use case, while the job executor and the main-thread handle are
 * shared singletons.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores parametersHolder. ApiClient comes from the scope; the executor and UI thread come from
 * getInstance().
 */
object DeleteAccountUseCaseFactory : Lambda<DeleteAccountUseCase>(2), Function2<Scope, ParametersHolder, DeleteAccountUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteAccountUseCase {
        return DeleteAccountUseCase(
            scope.get(),
            JobExecutor.getInstance(),
            MainThread.getInstance()
        )
    }
}
