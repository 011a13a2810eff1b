package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each call returns a new FontStyleHelper, and the receiver and argument are unused.
 */
internal val DefaultFactory: Scope.(ParametersHolder) -> FontStyleHelper = { FontStyleHelper() }
