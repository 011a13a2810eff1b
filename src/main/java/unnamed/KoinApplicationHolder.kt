package unnamed

import org.koin.core.error.KoinAppAlreadyStartedException

class KoinApplicationHolder : Provider {
    @JvmField
    var koinApplication: Flow? = null

    override fun setListener(en: ListenerType) {
        // Locking on this makes the check and the assignment one step, so two concurrent starts
        // cannot both succeed.
        synchronized(this) {
            // Check if the application is already started
            if (koinApplication != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            // Set the new KoinApplication
            koinApplication = en.instance
        }
    }

    override fun get(): Flow {
        return koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
