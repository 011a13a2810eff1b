package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ComponentFactory(
    val parent: ComponentOwner
) : ((Scope, DefinitionParameters) -> Any) {
    /**
     * Ignores param. Each call builds a new ComponentController from the parent's coroutine
     * context and two dependencies resolved from the scope.
     */
    override fun invoke(scope: Scope, param: DefinitionParameters): Any {
        val wardProvider = parent.coroutines.coroutineContext()
        val handler = scope.get<HomeStateHandler>()
        val componentAccessor = scope.get<ComponentAccessor>()
        return ComponentController(wardProvider, handler, componentAccessor)
    }
}
