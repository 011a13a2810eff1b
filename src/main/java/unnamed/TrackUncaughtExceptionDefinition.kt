/*
 * Builds a new crash tracker per resolution and never reads the parameters holder.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Takes the context from the owner's scope; the second argument comes from the resolving scope.
 */
class TrackUncaughtExceptionDefinition(val owner: AppContext) : (Scope, ParametersHolder) -> TrackUncaughtException {
    override fun invoke(scope: Scope, it: ParametersHolder): TrackUncaughtException =
        TrackUncaughtException(owner.coroutineContext, scope.get())
}
