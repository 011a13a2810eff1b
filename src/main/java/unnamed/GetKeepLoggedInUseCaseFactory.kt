/*
 * A Koin definition object whose Lambda base, with arity 2, matches the Function2 it implements;
 * it never reads the parameters holder.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GetKeepLoggedInUseCaseFactory : Lambda<GetKeepLoggedInUseCase>(2), Function2<Scope, ParametersHolder, GetKeepLoggedInUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetKeepLoggedInUseCase {
        // Builds a new GetKeepLoggedInUseCase on every call, from the SessionManager in the scope.
        return GetKeepLoggedInUseCase(scope.get())
    }

}
