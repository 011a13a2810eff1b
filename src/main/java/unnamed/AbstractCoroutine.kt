/*
 * Base coroutine job that links to its parent job. It serves both as the scope and as the
 * continuation its block completes into, and starts the block in one of four modes. Completion
 * flows from resumeWith into the job's once-only completing step and then into onResult, which
 * subclasses may override. Errors thrown by completion handlers are passed to Analytics together
 * with this job's context.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletionHandlerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Job that is both the CoroutineScope and the completion continuation of the block it starts.
 */
abstract class AbstractCoroutine<in T>(
    parentContext: CoroutineContext,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {

    init {
        // Attaches to the parent Job in parentContext, if there is one. This runs before context
        // is built below.
        initParentJob(parentContext[Job])
    }

    /**
     * Adding this puts this job into the context under its own key, so a Job in parentContext
     * stays there beside it.
     */
    override val context: CoroutineContext = parentContext + this

    /**
     * Every failure of a completion handler is reported with the context, which includes this job.
     */
    override fun handleException(exception: CompletionHandlerException) {
        Analytics.handleCoroutineException(context, exception)
    }

    override fun nameString(): String {
        return super.nameString()
    }

    override fun handleCompletedState(state: Any?) {
        if (state is CompletedExceptionally) {
            state.cause
        }
    }

    override fun isActive(): Boolean {
        return super.isActive()
    }

    /**
     * Runs once the state is final; an override that does not call super drops the afterCompletion
     * call.
     */
    open fun onResult(state: Any?) {
        afterCompletion(state)
    }

    // start: 0 = none, 1 = default, 2 = lazy, 3 = atomic, 4 = undispatched
    fun startCoroutineMode(start: Int, receiver: AbstractCoroutine<*>, block: Function2<AbstractCoroutine<*>, Continuation<T>, Any?>) {
        // Mode 0 is rejected before any dispatch.
        if (start == 0) {
            throw NullPointerException()
        }
        // start - 1 maps the modes 1..4 onto the branches 0..3.
        when (start - 1) {
            // Default mode: a fresh continuation is created with this as its completion, then
            // intercepted and resumed with Unit through the cancellable path.
            0 -> {
                try {
                    // If creating or dispatching throws, the job completes with that failure and
                    // the exception is rethrown to the caller.
                    ContinuationHelpers.resumeCancellableWith(
                        CoroutineStartHelpers.intercepted(CoroutineStartHelpers.createCoroutineUnintercepted(receiver, this, block)),
                        Unit,
                        null
                    )
                } catch (throwable: Throwable) {
                    resumeWith(Result.failure(throwable))
                    throw throwable
                }
            }
            // start 2 (lazy) lands here; this call creates and runs nothing.
            1 -> {
                // lazy start: nothing to run yet
            }
            // start 3 (atomic) lands here.
            2 -> {
                // Resumes through the dispatcher without a cancellation check.
                CoroutineStartHelpers.intercepted(CoroutineStartHelpers.createCoroutineUnintercepted(receiver, this, block)).resumeWith(Result.success(Unit))
            }
            // start 4 (undispatched) lands here; values above 4 or below 0 fall to the else branch
            // and throw NoWhenBranchMatchedException.
            3 -> {
                // Runs the block on the calling thread until its first suspension. The coroutine's
                // thread context is installed and then restored even if the block throws.
                val result = try {
                    val prevValue = updateThreadContext(context, null)
                    try {
                        // receiver is the block's receiver, and this is passed as its
                        // continuation.
                        block.invoke(receiver, this)
                    } finally {
                        restoreThreadContext(context, prevValue)
                    }
                } catch (throwable: Throwable) {
                    // A throw from the block fails the job but is not rethrown here.
                    resumeWith(Result.failure(throwable))
                    return
                }
                // A suspended block completes later, when it calls resumeWith itself.
                if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                    // A value returned without suspending completes the job at once; the cast to T
                    // is unchecked.
                    @Suppress("UNCHECKED_CAST")
                    resumeWith(Result.success(result as T))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Names the concrete class; for example, a subclass Foo gives "Foo was cancelled".
     */
    override fun cancellationMessage(): String {
        return javaClass.simpleName + " was cancelled"
    }

    /**
     * The same context object as the continuation's, so code using this scope finds this job under
     * the Job key.
     */
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Called by the block when it finishes, and by startCoroutineMode on failure; a success value
     * of null is stored as null.
     */
    override fun resumeWith(result: Result<T>) {
        val cause = result.exceptionOrNull()
        // A failure is stored as an unhandled CompletedExceptionally. A success value is stored as
        // it is.
        val state = makeCompletingOnce(if (cause != null) CompletedExceptionally(cause, handled = false) else result.getOrNull())
        // While children are still running, completion is deferred and onResult is not called yet.
        if (state === CoroutineStartHelpers.COMPLETING_WAITING_CHILDREN) return
        onResult(state)
    }
}
