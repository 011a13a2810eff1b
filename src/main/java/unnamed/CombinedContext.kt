/*
 * A coroutine context built as a linked list: one element in front of the rest, with lookups,
 * folds and key removal walking it recursively.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Context made of [element] followed by the elements of [rest]; a key is looked up in [element]
 * first.
 */
class CombinedContext(
    private val element: CoroutineContext.Element,
    private val rest: CoroutineContext
) : CoroutineContext {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: rest[key]

    /**
     * Folds the element first and then the rest, so toString lists elements from front to back.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        rest.fold(operation(initial, element), operation)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Removes only the front match: rest is returned as it is, without being searched further.
        if (element[key] != null) return rest
        val newRest = rest.minusKey(key)
        return when {
            // Returns this when rest held no such key, so an unchanged context keeps its identity.
            newRest === rest -> this
            // When rest becomes empty, the lone element stands as the whole context.
            newRest === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newRest)
        }
    }

    override fun toString(): String = "[" + fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" } + "]"
}
