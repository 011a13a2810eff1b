package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [ContextualClient] running in the parent's coroutine context.
 */
class ScopedFactory(val mTransactionScope: ComponentOwnerSink) : (Scope, DefinitionParameters) -> ContextualClient {
    /**
     * Each call builds a new client on the parent's coroutine context; the second argument is
     * resolved from the given scope.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ContextualClient {

        return ContextualClient(
            mTransactionScope.parent.coroutineContext,

            scope.get()
        )
    }
}
