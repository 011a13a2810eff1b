/*
 * Continuation base that carries its coroutine context and caches the interceptor-wrapped form of
 * itself: intercepted() builds the wrapper at most once, and releaseIntercepted() hands it back to
 * the interceptor and marks the cache with CompletedContinuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class BaseSuspendContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?,
) : BaseContinuationImpl(completion) {
    /**
     * Takes the context from completion; with a null completion the stored context is null and
     * reading context then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    /**
     * Only a wrapper made by an interceptor is released; afterwards intercepted() returns
     * CompletedContinuation.
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
