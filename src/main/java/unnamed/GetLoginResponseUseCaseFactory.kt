/*
 * A Koin definition object whose arity-2 Lambda base matches Function2; it ignores the parameters
 * holder, and its only dependency comes from the scope.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GetLoginResponseUseCaseFactory : Lambda<GetLoginResponseUseCase>(2), Function2<Scope, ParametersHolder, GetLoginResponseUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetLoginResponseUseCase {
        // Builds a new GetLoginResponseUseCase on every call, from the session in the scope.
        return GetLoginResponseUseCase(scope.get())
    }

}
