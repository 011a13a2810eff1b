package unnamed

/**
 * Each call returns a new k2 built with 1, and the receiver and argument are unused.
 */
internal val SingleIntFactory: uh1.(xv) -> k2 = { k2(1) }
