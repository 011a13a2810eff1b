/*
 * Koin definition object that builds a new SimWidgetViewModel on each call from four dependencies
 * of the scope.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SimWidgetViewModelDefinition : Function2<Scope, ParametersHolder, SimWidgetViewModel> {
    /**
     * Each dependency is resolved from the scope by type with no qualifier; the passed parameters
     * are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SimWidgetViewModel {
        // Arguments are resolved in constructor order, each by the type its position expects.
        return SimWidgetViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
