/*
 * One ThreadPoolExecutor backs both dispatch and close.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Pool of worker threads named after [schedulerName]; idle workers above [corePoolSize] stop after
 * [idleWorkerKeepAliveNs].
 */
class WorkerScheduler(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : Closeable {
    /**
     * Counts the threads created, giving names such as X-worker-1 and X-worker-2; numbers are
     * never reused.
     */
    private val workerCount = AtomicInteger()

    /**
     * Workers are daemon threads, so a pool that is never closed does not keep the JVM running.
     */
    private val executor = ThreadPoolExecutor(
        corePoolSize,
        maxPoolSize,
        idleWorkerKeepAliveNs,
        TimeUnit.NANOSECONDS,
        LinkedBlockingQueue()
    ) { runnable ->
        Thread(runnable, "$schedulerName-worker-${workerCount.incrementAndGet()}").apply { isDaemon = true }
    }

    /**
     * Queues [block] for a worker; a [ScheduledRunnable] runs under [taskContext]. [tailDispatch]
     * makes no difference: every block joins the same queue.
     */
    fun dispatch(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) {
        if (block is ScheduledRunnable) {
            // The context is set before execute, so the block already carries it when a worker
            // runs it.
            block.dispatcher = taskContext
        }
        executor.execute(block)
    }

    override fun close() {
        // shutdown lets blocks already queued finish, and later execute calls throw
        // RejectedExecutionException under the default policy.
        executor.shutdown()
    }
}
