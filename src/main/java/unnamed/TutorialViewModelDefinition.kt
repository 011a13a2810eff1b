/*
 * Every call builds a new TutorialViewModel, and both of its dependencies must be defined in the
 * same Koin graph, otherwise resolving them throws.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the TutorialViewModel: its dependencies are resolved from the scope by type;
 * the parameters are ignored.
 */
object TutorialViewModelDefinition : Function2<Scope, ParametersHolder, TutorialViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialViewModel {
        return TutorialViewModel(
            scope.get(),
            scope.get()
        )
    }
}
