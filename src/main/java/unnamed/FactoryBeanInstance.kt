package unnamed

class FactoryBeanInstance<T>(koin: dw1, beanDefinition: me<T>) : jj0<T>(koin, beanDefinition) {
    /**
     * Each call goes straight to a(context), and no instance is stored in this class.
     */
    override fun b(context: ng): T {
        return a(context)
    }
}
