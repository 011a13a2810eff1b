package unnamed

/**
 * A parsed JSON value: an array, an object or a literal.
 */
abstract class JsonElement
