/*
 * A Koin definition creating a new scope on each call, joining a SupervisorJob, which keeps one
 * failing child from cancelling its siblings, with the app context's coroutine context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class CoroutineScopeDefinition(private val scopeHolder: ModuleRegistrar) : Function2<Scope, ParametersHolder, CoroutineScope> {
    /**
     * Neither the scope nor the parameters are used; the result depends only on scopeHolder.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CoroutineScope(SupervisorJob() + scopeHolder.appContext.coroutineContext)
}
