package unnamed

public class ConsumptionDefinition : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Builds a new TtmMessagesHandler per call from the repository and the two shared
        // instances.
        return TtmMessagesHandler(
            scope.get<DataRepository>(),
            SharedState.instance,
            ConfigHolder.instance
        )
    }

    companion object {
        @JvmField
        val instance = ConsumptionDefinition()
    }
}
