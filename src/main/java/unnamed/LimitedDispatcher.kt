@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Runs tasks through [dispatcher] with at most [parallelism] running at once; Delay comes from the
 * dispatcher when it implements it.
 */
class LimitedDispatcher(
    dispatcher: ThreadPoolDispatcher,
    val parallelism: Int
) : CoroutineDispatcher(), Runnable, Delay by (dispatcher as? Delay ?: FallbackDelay.instance) {

    val dispatcher: CoroutineDispatcher = dispatcher

    val queue = TaskQueue<Runnable>()

    // Number of workers currently draining [queue], never more than [parallelism]
    @Volatile
    private var runningWorkers = 0

    val lock = Any()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatchInternal(block) {
            // Submits this object, not [block], so the new worker runs [run] and drains the queue.
            dispatcher.dispatch(this, this)
        }
    }

    private inline fun dispatchInternal(block: Runnable, dispatch: () -> Unit) {
        // Add task to queue so running workers will be able to see that
        queue.add(block)
        // All workers are busy, one of them will pick the task up
        if (runningWorkers >= parallelism) return
        // Check if we successfully acquired it
        if (!tryAcquire()) return
        dispatch()
    }

    override fun run() {
        while (true) {
            var fairnessCounter = 0
            var job = queue.poll()
            while (job != null) {
                try {
                    job.run()
                } catch (e: Throwable) {
                    Analytics.handleCoroutineException(EmptyCoroutineContext, e)
                }

                // After 16 tasks, give the thread back if the underlying dispatcher asks for it
                if (++fairnessCounter >= 16 && dispatcher.isDispatchNeeded()) {
                    // Re-posts itself while keeping its slot, so [runningWorkers] stays unchanged.
                    dispatcher.dispatch(this, this)
                    return
                }
                job = queue.poll()

            }
            // Same lock as tryAcquire, so a task queued after the last poll is seen here or
            // acquires its own worker.
            synchronized(lock) {
                runningWorkers--
                if (queue.size() == 0) return
                // New tasks arrived meanwhile, keep this worker running
                runningWorkers++
            }
        }
    }

    /**
     * Whether the underlying dispatcher wants its thread back between tasks.
     */
    private fun CoroutineDispatcher.isDispatchNeeded(): Boolean = isDispatchNeeded(this@LimitedDispatcher)

    private fun tryAcquire(): Boolean = synchronized(lock) {
        if (runningWorkers >= parallelism) return false
        runningWorkers++
        return true
    }
}
