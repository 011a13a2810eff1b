/*
 * Builds a SimTrafficResultMapper from one Koin scope dependency, ignoring the parameters.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val simTrafficResultMapperFactory: (Scope, ParametersHolder) -> SimTrafficResultMapper =
    { scope, _ ->
        SimTrafficResultMapper(
            scope.get()
        )
    }
