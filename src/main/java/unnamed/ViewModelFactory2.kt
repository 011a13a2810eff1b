package unnamed

object ViewModelFactory2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = run {
        // Parameters are ignored; the one dependency comes from the scope.
        AuthViewModel(scope.get())
    }
}
