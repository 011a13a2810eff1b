package unnamed

class ViewModelFactoryWithRepository(private val component: ComponentOwner) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = run {
        // Parameters are ignored; both dependencies are resolved from the scope.
        OfferViewModel(component.component.coroutineContext, scope.get(), scope.get())
    }
}
