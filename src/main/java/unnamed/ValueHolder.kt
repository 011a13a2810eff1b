package unnamed

/**
 * A holder of a value of type [R].
 */
interface ValueHolder<R>
