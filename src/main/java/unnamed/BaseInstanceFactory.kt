/*
 * create keeps no state, so every call runs the definition again; any reuse of instances belongs
 * in a subclass's get.
 */
package unnamed

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext
import org.koin.core.parameter.emptyParametersHolder

/**
 * Builds the instances of one bean definition; subclasses decide in [get] whether an instance is
 * built anew or kept.
 */
abstract class BaseInstanceFactory<T>(val koin: Koin, val beanDefinition: BeanDefinition<T>) {

    /** Runs the definition in the context's scope with its parameters, or none. */
    open fun create(context: InstanceContext): T =
        beanDefinition.definition(context.scope, context.parameters ?: emptyParametersHolder())

    /**
     * Returns the instance for context, calling create whenever a new one is needed.
     */
    abstract fun get(context: InstanceContext): T
}
