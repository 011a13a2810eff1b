/*
 * Each call builds a new view model. Koin infers the type of each scope.get() from the constructor
 * parameter in that position.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition building an OfferWebViewModel from its eleven dependencies resolved in the
 * scope; parameters are ignored.
 */
object OfferWebViewModelDefinition : (Scope, ParametersHolder) -> OfferWebViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): OfferWebViewModel {
        return OfferWebViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
        )
    }
}
