/*
 * Koin definition that builds a ServiceInitializer from the parent component's coroutine context
 * and one dependency resolved from the scope, ignoring the parameters.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ServiceInitializerDefinition(
    private val parentComponent: AppContext
) : Function2<Scope, ParametersHolder, ServiceInitializer> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ServiceInitializer {
        // The view model runs on the parent component's coroutine context rather than on that of
        // its own scope.
        val context = parentComponent.coroutineContext
        // The second argument is resolved by type from the scope on every call.
        return ServiceInitializer(
            context,
            scope.get()
        )
    }
}
