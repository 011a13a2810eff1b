package unnamed

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The thread executor of the use cases: one small pool of worker threads that runs their
 * requests off the main thread, shared by all of them.
 */
class DispatcherProvider private constructor() : TaskExecutor {

    private val pool = ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, LinkedBlockingQueue())

    override fun execute(command: Runnable) {
        pool.execute(command)
    }

    companion object {
        private val shared by lazy { DispatcherProvider() }

        @JvmStatic
        fun getInstance(): DispatcherProvider = shared
    }
}
