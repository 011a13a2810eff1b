/*
 * A Koin definition that ignores its arguments and returns the dispatchers held by the registrar's
 * app context each time it is resolved.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the tracking code's dispatchers: the registrar's module's own.
 */
class CoroutineDispatchersFactory(private val owner: ModuleRegistrar) : Function2<Scope, ParametersHolder, CoroutineDispatchers> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatchers =
        owner.appContext.coroutineDispatchers
}
