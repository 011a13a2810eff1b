package unnamed

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext

/**
 * Single instance factory
 */
class SingleInstanceFactory<T>(koin: Koin, beanDefinition: BeanDefinition<T>) :
    BaseInstanceFactory<T>(koin, beanDefinition) {

    private var instance: T? = null

    override fun create(context: InstanceContext): T {
        return synchronized(this) {
            // Returns the cached instance when one exists instead of building another.
            return@synchronized instance ?: super.create(context)
        }
    }

    override fun get(context: InstanceContext): T {
        // The first get stores the instance for later calls, one get at a time. If creation yields
        // null, the next line throws and the following call tries again.
        synchronized(this) {
            if (instance == null) {
                instance = create(context)
            }
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }
}
