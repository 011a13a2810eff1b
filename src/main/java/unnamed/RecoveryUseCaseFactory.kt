/*
 * Koin definition for RecoveryUseCase: the repository comes from the scope, the executor and the
 * main thread come from their getInstance methods, and the last argument is looked up in the
 * injection parameters.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public class RecoveryUseCaseFactory : Function2<Scope, ParametersHolder, RecoveryUseCase> {

    /**
     * Builds a new RecoveryUseCase per call, sharing the two thread instances; the recovery type
     * is the first parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecoveryUseCase {
        return RecoveryUseCase(
            scope.get(),
            JobExecutor.getInstance(),
            MainThread.getInstance(),
            parameters.get()
        )
    }

    companion object {
        @JvmField
        val instance = RecoveryUseCaseFactory()
    }
}
