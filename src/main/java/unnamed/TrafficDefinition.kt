package unnamed

public class TrafficDefinition constructor(
    private val owner: ModuleRegistrar
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Delegates to the registrar's module; scope and parameters are unused.
        return owner.module.getTrafficViewModel().provideDependency()
    }
}
