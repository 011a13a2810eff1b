package unnamed

/**
 * The extras a factory reads when it builds a view model.
 */
abstract class CreationParams : MapCache()
