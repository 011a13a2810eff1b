/*
 * Builds an NgApiRepository from two Koin scope dependencies, ignoring the parameters.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val repositoryBindingFactory: (Scope, ParametersHolder) -> NgApiRepository =
    { scope, _ ->
        NgApiRepository(
            scope.get(),
            scope.get()
        )
    }
