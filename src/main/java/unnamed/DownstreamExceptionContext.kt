/*
 * Wraps a context and carries a throwable alongside it. Every CoroutineContext operation forwards
 * to the wrapped context, so the exception is seen only by code that reads this class's field.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Answers get and fold exactly as [context]; plus and minusKey return plain contexts without
 * [exception].
 */
class DownstreamExceptionContext(
    val context: CoroutineContext,
    val exception: Throwable
) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>) = context[key]

    override fun minusKey(key: CoroutineContext.Key<*>) = context.minusKey(key)

    override fun plus(other: CoroutineContext) = context.plus(other)

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) = context.fold(initial, operation)
}
