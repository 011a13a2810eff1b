/*
 * Bridges untyped values into continuations: a value is cast and wrapped as a success, then
 * resumed cancellably when the continuation is a dispatched one.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Resumes continuations the way a dispatched coroutine expects.
 */
object ContinuationHelpers {
    /**
     * Resumes [continuation] with [value]; a [DispatchedContinuation] runs it on its dispatcher
     * unless its job was cancelled, in which case [onCancellation] gets the cause.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resumeCancellableWith(
        continuation: Continuation<T>,
        value: Any?,
        onCancellation: ((Throwable) -> Unit)?
    ) {
        // The cast is unchecked, so a wrongly typed value fails later, where it is read.
        val result = Result.success(value as T)
        if (continuation is DispatchedContinuation<T>) {
            continuation.resumeCancellableWith(result, onCancellation)
        } else {
            // Other continuations resume directly, and onCancellation is never called for them.
            continuation.resumeWith(result)
        }
    }
}
