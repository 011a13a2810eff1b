/*
 * Singleton executor that queues every command onto a fixed pool of three threads.
 */
package unnamed

import java.util.concurrent.Executors

/**
 * The thread executor of the use cases: one small pool of worker threads that runs their
 * requests off the main thread, shared by all of them.
 */
class JobExecutor private constructor() : TaskExecutor {

    /**
     * Past three running commands, more wait in the pool's unbounded queue; the pool is never shut
     * down.
     */
    private val pool = Executors.newFixedThreadPool(3)

    override fun execute(command: Runnable) {
        pool.execute(command)
    }

    companion object {
        private val shared by lazy { JobExecutor() }

        @JvmStatic
        fun getInstance(): JobExecutor = shared
    }
}
