/*
 * Base holding a nullable slot array plus count and capacity for subclasses.
 */
package unnamed

abstract class SlotArray<S : FilterPredicate<*>> {
    var slots: Array<S>? = null

    var count: Int = 0

    var capacity: Int = 0
}
