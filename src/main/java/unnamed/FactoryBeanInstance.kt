package unnamed

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext

class FactoryBeanInstance<T>(koin: Koin, beanDefinition: BeanDefinition<T>) : BaseInstanceFactory<T>(koin, beanDefinition) {
    /**
     * Each call goes straight to create(context), and no instance is stored in this class.
     */
    override fun get(context: InstanceContext): T {
        return create(context)
    }
}
