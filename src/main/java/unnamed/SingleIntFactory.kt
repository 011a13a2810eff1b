package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each call returns a new IntHolder built with 1, and the receiver and argument are unused.
 */
internal val SingleIntFactory: Scope.(ParametersHolder) -> IntHolder = { IntHolder(1) }
