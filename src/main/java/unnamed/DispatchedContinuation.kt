/*
 * Wraps a continuation so that its resumption goes through a dispatcher. resumeWith stores the
 * result as state and then either dispatches this task or runs it on the current thread. The task
 * reads the state once through takeState, which clears it, and release clears a state that was
 * never taken. resumeCancellableWith also records a handler, which cancelCompletedResult calls
 * with the cancellation cause.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Continuation that resumes [continuation] through [coroutineDispatcher]: the result is kept as the
 * task's state and the task is dispatched, or run in place when no dispatch is needed.
 */
class DispatchedContinuation<in T>(
    @JvmField val coroutineDispatcher: Dispatcher,
    @JvmField val continuation: Continuation<T>
) : DispatchedTask<T>(1), Continuation<T> {

    /**
     * The thread context elements of the continuation's context, or their count.
     */
    @JvmField
    val countOrElement: Any? = continuation.context.fold(0, countAll)

    private var state: Any? = null

    private var onCancellation: ((Throwable) -> Unit)? = null

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        // A failure is wrapped in CompletedExceptionally so it can be told apart from a successful
        // value, including a successful null or Throwable.
        state = result.exceptionOrNull()?.let { CompletedExceptionally(it) } ?: result.getOrNull()
        // When no dispatch is needed, the task runs on the calling thread before resumeWith
        // returns.
        if (coroutineDispatcher.isDispatchNeeded()) {
            coroutineDispatcher.dispatch(context, this)
        } else {
            run()
        }
    }

    /**
     * Resumes like [resumeWith]; if the job is cancelled before the task runs, [onCancellation]
     * gets the cause instead.
     */
    fun resumeCancellableWith(result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
        this.onCancellation = onCancellation
        resumeWith(result)
    }

    /**
     * Drops a result not yet delivered; the dispatcher calls this once the coroutine is done.
     */
    fun release() {
        state = null
        onCancellation = null
    }

    override fun cancelCompletedResult(takenState: Any?, cause: CancellationException?) {
        if (cause != null) {
            onCancellation?.invoke(cause)
        }
    }

    override fun delegate(): Continuation<T> = this

    /**
     * Clearing on take means a second take returns null.
     */
    override fun takeState(): Any? = state.also { state = null }

    override fun toString(): String = "DispatchedContinuation[$coroutineDispatcher, $continuation]"
}
