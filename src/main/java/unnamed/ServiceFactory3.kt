package unnamed

/**
 * Takes the context from the owner's scope; the second argument comes from the resolving scope.
 */
class ServiceFactory3(val owner: ComponentOwner) : (Scope, ParametersHolder) -> ApplicationViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): ApplicationViewModel =
        ApplicationViewModel(owner.scope.context(), scope.get())
}
