package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates a new SaveShowTermConditionUseCase per call, resolving its dependency from the scope.
 */
val SaveShowTermConditionUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    SaveShowTermConditionUseCase(scope.get())
}
