package unnamed

/**
 * One named state and the value it holds.
 */
class StateEntry(val name: String, val value: Any?)
