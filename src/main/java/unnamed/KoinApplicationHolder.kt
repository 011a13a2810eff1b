/*
 * Holds one KoinApplication: setListener stores the instance from a StartedApplication, and get
 * returns it, so get must come after a successful setListener.
 */
package unnamed

import org.koin.core.error.KoinAppAlreadyStartedException

class KoinApplicationHolder : Provider {
    @JvmField
    var koinApplication: KoinApplication? = null

    override fun setListener(application: StartedApplication) {
        // Locking on this makes the null check and the assignment one step, so two racing calls
        // cannot both store an instance.
        synchronized(this) {
            // Check if the application is already started
            if (koinApplication != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            // Set the new KoinApplication
            koinApplication = application.instance
        }
    }

    override fun get(): KoinApplication {
        return koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
