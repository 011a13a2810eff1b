package unnamed

/**
 * Names the JSON encoding that crash reports and session events are written in.
 */
class Encoding(val name: String)
