/*
 * Builds a new TrackCustomPage on each resolution, using the application component's coroutine
 * context.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class TrackCustomPageDefinition(private val component: AppContext) : Function2<Scope, ParametersHolder, TrackCustomPage> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = run {
        // Parameters are ignored; both dependencies are resolved from the scope.
        TrackCustomPage(component.coroutineContext, scope.get(), scope.get())
    }
}
