package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element that carries no data.
 */
class ContextElement : CoroutineContext.Element {

    /**
     * The key of this element.
     */
    companion object KEY : CoroutineContext.Key<ContextElement>

    override val key: CoroutineContext.Key<ContextElement>
        get() = KEY

    /**
     * Folding visits just this one element, so it contributes itself once to any accumulation over
     * a context.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }
}
