package unnamed

/**
 * The value a finished cleanup returns.
 */
object UnitValue
