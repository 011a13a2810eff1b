package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every call resolves the use case and session manager from the given scope and never reads the
 * holder's parameters.
 */
class ParentalViewModelFactory : Function2<Scope, ParametersHolder, ParentalControlViewModel> {
    companion object {
        @JvmField
        val instance = ParentalViewModelFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): ParentalControlViewModel {
        return ParentalControlViewModel(
            scope.get<GetParentalControlUseCase>(),
            scope.get<SessionManager>()
        )
    }
}
