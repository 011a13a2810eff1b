/*
 * Loads the main dispatcher factories through ServiceLoader, using the class loader that loaded
 * the factory type itself.
 */
package unnamed

import java.util.ServiceLoader

/**
 * Finds the services registered on the class path.
 */
object ServiceProviders {
    fun mainDispatcherFactories(): Iterator<MainDispatcherFactory> =
        ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator()
}
