package unnamed

import kotlin.reflect.KClass

class ScopedFactoryInvoker(
    val scope: Scope,
    val parameters: Qualifier?,
    val clazz: KClass<*>,
    val factory: Function0<Any?>?
) : Function0<Any?> {
    /**
     * Nothing is resolved until invoke runs, and each call resolves again from scope.
     */
    override fun invoke(): Any? {
        return scope.resolve(factory, clazz, parameters)
    }
}
