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
        // 若移除同 Key 的元素后上下文为空，则直接返回当前元素
        if (removed === EmptyCoroutineContext) return element

        // 取出剩余上下文中的协程拦截器
        val interceptor = removed[ContinuationInterceptor]
        // 如果拦截器为空，将当前元素与剩余的上下文组合
        return if (interceptor == null) CombinedContext(element, removed)
        // 否则将拦截器从上下文中剔除
        else {
            val left = removed.minusKey(ContinuationInterceptor)
            // 如果执行过后上下文中不再含有元素，则将当前元素与拦截器组合
            if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
            else CombinedContext(
                interceptor,
                // 否则，将上下文与拦截器同时与当前协程元组合
                CombinedContext(element, left)
            )
        }
    }
}
