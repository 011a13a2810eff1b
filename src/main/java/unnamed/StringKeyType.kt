package unnamed

/**
 * Key singleton for [String] values.
 */
object StringKeyType : xq.b<String>
