package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each call returns a new SimTrafficResultSetMapper, and the receiver and argument are unused.
 */
internal val SimTrafficResultSetMapperFactory: Scope.(ParametersHolder) -> SimTrafficResultSetMapper = { SimTrafficResultSetMapper() }
