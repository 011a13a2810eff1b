/*
 * Picks the main dispatcher once, when the object is first touched. It loads every
 * MainDispatcherFactory from ServiceProviders, asks the highest-priority one to build the
 * dispatcher and stores it in mainDispatcher. Any failure, including a missing or failing factory,
 * is thrown out of initialization, so on the JVM the first access fails with
 * ExceptionInInitializerError and later accesses fail with NoClassDefFoundError.
 */
package unnamed

object MainDispatcherServiceLoader {

    @JvmField
    val mainDispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        // Reading the field makes sure the system properties holder is initialized
        SystemProps.availableProcessors
        val fastServiceLoader = try {
            // System.getProperty may throw SecurityException under a security manager; that case
            // is treated as no property.
            System.getProperty("kotlinx.coroutines.fast.service.loader")
        } catch (e: SecurityException) {
            null
        }
        // The parsed flag is discarded, so this property never changes which factories get loaded.
        fastServiceLoader?.toBoolean()
        return try {
            // The full list is also handed to the winning factory's createDispatcher.
            val factories: List<MainDispatcherFactory> =
                ServiceProviders.mainDispatcherFactories().asSequence().toList()
            var dispatcher: MainDispatcher? = null
            // The highest loadPriority wins. With no factories, dispatcher stays null and the
            // exception below is thrown.
            val factory = factories.maxByOrNull { it.loadPriority() }
            if (factory != null) {
                try {
                    dispatcher = factory.createDispatcher(factories)
                } catch (e: Throwable) {
                    // A failing factory only gets its hint; the null dispatcher then raises the
                    // missing-module exception.
                    factory.hintOnError()
                }
            }
            dispatcher
                ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
        } catch (e: Throwable) {
            throw (e)
        }
    }
}
