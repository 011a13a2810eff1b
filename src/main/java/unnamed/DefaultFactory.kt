package unnamed

/**
 * Each call returns a new FontStyleHelper, and the receiver and argument are unused.
 */
internal val DefaultFactory: uh1.(xv) -> FontStyleHelper = { FontStyleHelper() }
