/*
 * Coroutine dispatcher that hands every block to one WorkerScheduler as a non-blocking task and
 * passes close on to that scheduler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class ThreadPoolDispatcher(corePoolSize: Int, maxPoolSize: Int, idleWorkerKeepAliveNs: Long) : ExecutorCoroutineDispatcher() {
    var dispatcher: WorkerScheduler = WorkerScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, "DefaultDispatcher")

    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.run { dispatch(block, TaskContexts.NON_BLOCKING, false) }
    }

    override fun close() {
        dispatcher.close()
    }
}
