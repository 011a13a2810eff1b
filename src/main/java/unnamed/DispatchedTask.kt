@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : ScheduledRunnable() {

    abstract fun delegate(): Continuation<T>

    abstract fun takeState(): Any?

    open fun cancelCompletedResult(takenState: Any?, cause: CancellationException?) {}

    open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T = state as T

    /**
     * Resumes the continuation exactly once: with the job's cause, with the exception held in the
     * state, or with the unwrapped value.
     */
    final override fun run() {
        val taskContext = this.dispatcher
        try {
            @Suppress("UNCHECKED_CAST")
            val dispatched = delegate() as DispatchedContinuation<T>
            val continuation = dispatched.continuation
            val countOrElement = dispatched.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatched = if (oldValue !== NO_THREAD_ELEMENTS_MARKER) updateUndispatchedCompletion(continuation, context, oldValue) else null
            try {
                val continuationContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is consulted only when the state holds no exception and resumeMode is 1 or 2.
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) continuationContext[Job] else null

                // A job no longer active takes precedence over the state. Its cancellation cause goes to
                // cancelCompletedResult() first, then resumes the continuation as a failure.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                }
            } finally {
                // Restoration through restoreThreadContext sits in finally, so it runs even when resumeWith
                // throws. It is skipped only when undispatched exists and tryClearContext() is false.
                if (undispatched == null || undispatched.tryClearContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // taskContext.afterTask() runs on both the failing and the normal path. Its own failure is passed along
            // instead of being thrown.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(exception = e, finallyException = result.exceptionOrNull())
            return
        }
        val result = runCatching { taskContext.afterTask() }
        handleFatalException(exception = null, finallyException = result.exceptionOrNull())
    }

    /**
     * Returns silently when both are null. When both are set, the finally failure is attached as
     * suppressed to the main one, and only the main one is reported.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) {
            return
        }
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }

        // Never null here, because at least one of the two was set.
        val cause = exception ?: finallyException

        Analytics.handleCoroutineException(delegate().context, CoroutinesInternalError("Fatal exception in coroutines machinery for " + this + ". " + "Please read KDoc to 'handleFatalException' method and report this incident " + "to maintainers", cause!!))
    }
}
