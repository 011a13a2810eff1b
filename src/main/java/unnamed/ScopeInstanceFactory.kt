package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ScopeInstanceFactory(private val scopeHolder: ModuleRegistrar) : Function2<Scope, ParametersHolder, CoroutineScope> {
    /**
     * Neither the scope nor the parameters are used; the result depends only on scopeHolder.
     */
    override fun invoke(mockStatic: Scope, parameterList: ParametersHolder) =
        CoroutineScope(SupervisorJob() + scopeHolder.appContext.coroutineContext)
}
