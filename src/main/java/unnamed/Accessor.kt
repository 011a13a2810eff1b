package unnamed

/**
 * Reads a value, as a [Resolver.Builder] does for a receiver.
 */
interface Accessor
