/*
 * Koin definition that builds a new ApiCallAction on each call and ignores its parameters; the
 * constructor's type decides what the scope resolves.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds ApiCallAction with its one dependency taken from the scope.
 */
object ApiCallActionFactory : Function2<Scope, ParametersHolder, ApiCallAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            ApiCallAction(scope.get())
}
