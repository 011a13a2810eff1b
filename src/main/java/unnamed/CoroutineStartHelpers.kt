/*
 * Static wrappers over the standard library's coroutine intrinsics, plus the marker symbol for
 * jobs waiting on their children.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Coroutine start helpers in the static form the jobs call them: create a coroutine from a block
 * and pass it through its context's interceptor.
 */
object CoroutineStartHelpers {
    /**
     * Returned by a completing job while its children still run; its result comes later.
     */
    @JvmField
    val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN")

    /**
     * Returns the continuation wrapped by its context's ContinuationInterceptor, or the
     * continuation itself when the context has no interceptor.
     */
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /**
     * [block] is the compiled form of a suspend block with a receiver: (receiver, continuation) -> result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R, T> createCoroutineUnintercepted(
        receiver: R,
        completion: Continuation<T>,
        block: Function2<R, Continuation<T>, Any?>
    ): Continuation<Unit> = (block as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion)
}
