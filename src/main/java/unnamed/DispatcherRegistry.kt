package unnamed

import java.util.concurrent.TimeUnit

/**
 * The app's shared dispatchers.
 */
object DispatcherRegistry {
    /**
     * Thread pool of at least two workers, one per processor; idle workers stop after a minute.
     */
    val defaultDispatcher: ThreadPoolDispatcher by lazy {
        val workers = maxOf(2, SystemProps.availableProcessors)
        ThreadPoolDispatcher(workers, workers, TimeUnit.MINUTES.toNanos(1))
    }
}
