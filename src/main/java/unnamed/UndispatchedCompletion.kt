/*
 * Walks outward through the caller frames of a continuation, one callerFrame at a time, and
 * records the context pair on the nearest UndispatchedCoroutine, stopping at the first one found.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Finds the [UndispatchedCoroutine] that [continuation] runs under and has it keep [context] and
 * [oldValue], the thread context to restore; null when the context carries no [EmptyContext] marker
 * or no such coroutine is in the caller chain.
 */
fun updateUndispatchedCompletion(
    continuation: Continuation<*>,
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedCoroutine<*>? {
    // Both checks run before the walk, so a continuation that exposes no stack frames, or a
    // context without the marker, costs no traversal and stores nothing.
    if (continuation !is CoroutineStackFrame) return null
    if (context[EmptyContext] == null) return null
    var frame: CoroutineStackFrame? = continuation
    while (frame != null) {
        if (frame is UndispatchedCoroutine<*>) {
            frame.contextHolder.set(context to oldValue)
            return frame
        }
        frame = frame.callerFrame
    }
    return null
}
