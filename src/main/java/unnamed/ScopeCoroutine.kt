/*
 * Bridges a scoped coroutine back to its caller: the final state reaches onResult, is turned into
 * a Result and resumes uCont.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Coroutine of a scoped block: once the block completes, its result goes back to the caller's
 * continuation [uCont].
 */
open class ScopeCoroutine<T>(
    @JvmField val uCont: Continuation<T>,
    context: CoroutineContext
) : AbstractCoroutine<T>(context, true), CoroutineStackFrame {

    /**
     * Links debuggers and stack-trace recovery to the caller's frame when uCont exposes one, and
     * to null otherwise.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = uCont as? CoroutineStackFrame

    /**
     * This coroutine adds no frame of its own to the trace.
     */
    override fun getStackTraceElement(): StackTraceElement? = null

    override fun onResult(state: Any?) {
        resumeRestoringContext(state)
    }

    /**
     * Resumes the caller with the block's final [result].
     */
    open fun resumeRestoringContext(result: Any?) {
        // A failure resumes the caller by throwing the cause at its suspension point.
        uCont.resumeWith(recoverResult(result))
    }

    /**
     * Turns a final state back into the result: a failure for a [CompletedExceptionally].
     */
    @Suppress("UNCHECKED_CAST")
    fun recoverResult(result: Any?): Result<T> =
        if (result is CompletedExceptionally) Result.failure(result.cause) else Result.success(result as T)
}
