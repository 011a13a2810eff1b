package unnamed

/**
 * Every call resolves the use cases and session manager from the given scope and never reads the
 * holder's parameters.
 */
class ParentalViewModelFactory : Function2<Scope, ParametersHolder, ParentalControlViewModel> {
    companion object {
        @JvmField
        val instance = ParentalViewModelFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): ParentalControlViewModel {
        return ParentalControlViewModel(
            scope.get(null, GetParentalControlUseCase::class, null) as GetParentalControlUseCase,
            scope.get(null, UpdateParentalControlUseCase::class, null) as UpdateParentalControlUseCase,
            scope.get(null, SessionManager::class, null) as SessionManager
        )
    }
}
