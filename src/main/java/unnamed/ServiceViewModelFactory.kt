package unnamed

internal class ServiceViewModelFactory(
    private val parentComponent: ComponentOwner
) : Function2<Scope, ParametersHolder, ServiceViewModel> {

    override fun invoke(
        viewModelScope: Scope,
        params: ParametersHolder
    ): ServiceViewModel {
        // The view model runs on the parent component's coroutine context rather than on that of
        // its own scope.
        val context = parentComponent.scope.coroutineContext
        return ServiceViewModel(
            context,
            viewModelScope.get()
        )
    }
}
