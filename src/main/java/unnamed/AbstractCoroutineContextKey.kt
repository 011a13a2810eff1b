/*
 * Typed context key that holds a cast from Element to E and the root of its key chain: a key built
 * on B, which is itself built on A, has topmostKey A.
 */
package unnamed

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

abstract class AbstractCoroutineContextKey<B : Element, E : B>(
    baseKey: Key<B>,
    safeCast: (Element) -> E?
) : Key<E> {
    /**
     * Kept as a property so that code holding the key can narrow an Element to E.
     */
    val safeCast: (Element) -> E? = safeCast

    // A key built on another typed key shares that key's root.
    val topmostKey: Key<*> = if (baseKey is AbstractCoroutineContextKey<*, *>) baseKey.topmostKey else baseKey
}
