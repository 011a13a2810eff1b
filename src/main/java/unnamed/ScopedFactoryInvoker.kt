/*
 * Captures a scope, qualifier, class and optional parameters, so that a later no-argument invoke
 * resolves the instance from that scope.
 */
package unnamed

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class ScopedFactoryInvoker(
    val scope: Scope,
    val qualifier: Qualifier?,
    val clazz: KClass<*>,
    val parameters: ParametersDefinition?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return scope.get(clazz, qualifier, parameters)
    }
}
