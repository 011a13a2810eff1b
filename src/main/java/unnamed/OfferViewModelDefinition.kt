package unnamed

public class OfferViewModelDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * Builds a new OfferUseCase per call, sharing the two singleton instances.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return OfferUseCase(
            scope.get<DataRepository>(),
            SharedState.instance,
            ConfigHolder.instance
        )
    }

    companion object {
        @JvmField
        val instance = OfferViewModelDefinition()
    }
}
