package unnamed

/**
 * Holds the listener that a request's answer is handed on to.
 */
class BundleListenerWrapper(@JvmField val listener: BundleListener)
