package unnamed

object ProfileViewModelFactory : Function2<KoinScope, ParameterValues, SimWidgetViewModel> {
    /**
     * Each dependency is resolved from the scope by type with no qualifier; the passed parameters
     * are ignored.
     */
    override fun invoke(p1: KoinScope, p2: ParameterValues): SimWidgetViewModel {
        return SimWidgetViewModel(
            p1.get(null, GetSimParamsUseCase::class, null) as GetSimParamsUseCase,
            p1.get(null, GetSimOptionsUseCase2::class, null) as GetSimOptionsUseCase2,
            p1.get(null, SaveSimWidgetUseCase::class, null) as SaveSimWidgetUseCase,
            p1.get(null, SessionPairFactory::class, null) as SessionPairFactory
        )
    }
}
