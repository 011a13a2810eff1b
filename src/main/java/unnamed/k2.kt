package unnamed

/**
 * What SingleIntFactory builds: a holder of one int.
 */
class k2(val value: Int)
