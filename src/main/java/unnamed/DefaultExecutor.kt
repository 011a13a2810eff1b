/*
 * Implements coroutine delay on a single scheduled thread. Each call schedules a resume task, and
 * cancelling the continuation cancels that task, so a wait cancelled before its time does not
 * resume.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Delay on one daemon thread: resumes each waiting continuation once its time has passed.
 */
object DefaultExecutor : Delay {
    /**
     * The daemon flag keeps pending delays from holding the JVM open.
     */
    private val executor = ScheduledThreadPoolExecutor(1) { runnable ->
        Thread(runnable, "kotlinx.coroutines.DefaultExecutor").apply { isDaemon = true }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = executor.schedule({ continuation.resume(Unit) }, timeMillis, TimeUnit.MILLISECONDS)
        // false lets a resume that is already running finish instead of interrupting it.
        continuation.invokeOnCancellation { future.cancel(false) }
    }
}
