package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object ContextCombiner :
    Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    /**
     * An element replaces any earlier one with the same key, and any ContinuationInterceptor is
     * always placed first in the combination.
     */
    override fun invoke(
        acc: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext {
        val removed = acc.minusKey(element.key)
        // Nothing is left once an element with the same key is removed: the element alone remains.
        if (removed === EmptyCoroutineContext) return element

        // The continuation interceptor of what is left, if any.
        val interceptor = removed[ContinuationInterceptor]
        // Without an interceptor the element is simply added to what is left.
        return if (interceptor == null) CombinedContext(element, removed)
        // Otherwise the interceptor is taken out, to be put first.
        else {
            val left = removed.minusKey(ContinuationInterceptor)
            // Only the interceptor was left: it comes first, then the element.
            if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
            else CombinedContext(
                interceptor,
                // Otherwise the interceptor comes first, then the element, then the rest.
                CombinedContext(element, left)
            )
        }
    }
}
