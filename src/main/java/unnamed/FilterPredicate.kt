package unnamed

/**
 * Subclasses decide, one element at a time, whether it passes.
 */
abstract class FilterPredicate<F> {
    abstract fun matches(e: F): Boolean
}
