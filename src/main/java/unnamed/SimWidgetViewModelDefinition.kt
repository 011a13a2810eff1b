package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SimWidgetViewModelDefinition : Function2<Scope, ParametersHolder, SimWidgetViewModel> {
    /**
     * Each dependency is resolved from the scope by type with no qualifier; the passed parameters
     * are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SimWidgetViewModel {
        return SimWidgetViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
