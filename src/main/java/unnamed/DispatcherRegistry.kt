/*
 * The pool is created once, on first access, under lazy's default synchronization. Four processors
 * give four workers, and a single processor gives two.
 */
package unnamed

import java.util.concurrent.TimeUnit

/**
 * The app's shared dispatchers.
 */
object DispatcherRegistry {
    /**
     * Thread pool of one worker per processor, at least two.
     */
    val defaultDispatcher: ThreadPoolDispatcher by lazy {
        val workers = maxOf(2, SystemProps.availableProcessors)
        ThreadPoolDispatcher(workers, workers, TimeUnit.MINUTES.toNanos(1))
    }
}
