package unnamed

/**
 * A setting that [PlayerControls.setValue] sets to a value of type [T].
 */
interface Setting<T>
