package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element that serves as its own key.
 */
object EmptyContext : CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {
    override val key: CoroutineContext.Key<*>
        get() = this

    /**
     * Folding visits only this element, so the context holds exactly one element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)
}
