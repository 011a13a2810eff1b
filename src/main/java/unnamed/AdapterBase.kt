package unnamed

/**
 * Base class of the adapters.
 */
open class AdapterBase
