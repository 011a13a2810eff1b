/*
 * Koin definition that builds a new tutorial check on each call. It extends Lambda with arity 2 to
 * match its Function2 signature.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores parametersHolder and builds the use case around the SessionManager taken from the scope.
 */
object AlreadyShowedTutorialUseCaseDefinition : Lambda<AlreadyShowedTutorialUseCase>(2), Function2<Scope, ParametersHolder, AlreadyShowedTutorialUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AlreadyShowedTutorialUseCase {
        // scope.get() resolves SessionManager from the constructor's parameter type.
        return AlreadyShowedTutorialUseCase(
            scope.get()
        )
    }
}
