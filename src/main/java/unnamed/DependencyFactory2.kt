package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Ignores scope and parameters. It builds from the registrar's module source on every call.
 */
class DependencyFactory2(private val module: ModuleRegistrar) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any? {
        return DependencyBuilder.build(module.module.source())
    }
}
