package unnamed

import java.util.ServiceLoader

/**
 * Finds the services registered on the class path.
 */
object ServiceProviders {
    fun mainDispatcherFactories(): Iterator<DispatcherFactory> =
        ServiceLoader.load(DispatcherFactory::class.java, DispatcherFactory::class.java.classLoader).iterator()
}
