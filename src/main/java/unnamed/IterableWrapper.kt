/*
 * Adapts a List to ObjectIterable, delegating to the list's own iterator.
 */
package unnamed

class IterableWrapper(list: List<*>) : ObjectIterable<Any?> {
    val items: Iterable<*> = list

    override operator fun iterator(): Iterator<Any?> = items.iterator()
}
