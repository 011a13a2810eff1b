package unnamed

/**
 * Adds all elements of the given collection to this collection.
 *
 * If any of the [this] and [elements] objects is `null`, then a `NullPointerException` is thrown.
 *
 * The elements in the given collection should have a common supertype that is a subtype of the element type of [this] collection.
 *
 */
public fun <T> MutableCollection<in T>.addAllTo(elements: Collection<T>) {
    // Duplicates follow the receiver's addAll; a set keeps one copy.
    addAll(elements)
}
