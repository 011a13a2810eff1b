package unnamed

/**
 * What StateProviderFactory builds: a holder of one int state.
 */
class StateProvider(val state: Int)
