package unnamed

public class HistoryDefinition : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Takes nothing from the scope or parameters; each call builds a new instance.
        return HistoryViewModel(
        )
    }

    companion object {
        @JvmField
        val instance = HistoryDefinition()
    }
}
