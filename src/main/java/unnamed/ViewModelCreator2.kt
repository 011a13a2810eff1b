package unnamed

object ViewModelCreator2 : Function2<Scope, ParametersHolder, SettingsViewModel> {
    /**
     * The three constructor arguments are each resolved from the scope by type.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SettingsViewModel(p1.get(), p1.get(), p1.get())
}
