/*
 * A sentinel continuation: reading its context or resuming it throws IllegalStateException through
 * error(), and toString gives the same message.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Stands for the intercepted continuation of a frame that completed; it can no longer be used.
 */
object CompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
