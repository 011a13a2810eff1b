package unnamed

/**
 * A value of type [V] that can be read, as a [Resolver] yields it.
 */
interface ObservableValue<V>
