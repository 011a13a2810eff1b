package unnamed

/**
 * The value a [ValueProvider] hands out.
 */
interface ProvidedValue
