package unnamed

class ViewModelDefinition: ho0(2), BinaryFunction {
    /**
     * Both casts throw ClassCastException on a wrong type. params is checked but unused, and all
     * six dependencies come from scope.
     */
    override fun invoke(scope: Any, params: Any): Any {
        scope as uh1
        (params as xv)
        return LoginViewModel(
            scope.a(null, LoginHandler::class, null) as LoginHandler,
            scope.a(null, AccountRepository::class, null) as AccountRepository,
            scope.a(null, SharedPrefsSetter::class, null) as SharedPrefsSetter,
            scope.a(null, SharedPrefsGetter::class, null) as SharedPrefsGetter,
            scope.a(null, SharedPrefsRemover::class, null) as SharedPrefsRemover,
            scope.a(null, ResourceProvider::class, null) as ResourceProvider
        )
    }
    companion object {
        @JvmField
        val DEFINITION = ViewModelDefinition()
    }
}
