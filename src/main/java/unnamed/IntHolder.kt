package unnamed

/**
 * What SingleIntFactory builds: a holder of one int.
 */
class IntHolder(val value: Int)
