package unnamed

/**
 * A set of stored settings.
 */
abstract class Settings
