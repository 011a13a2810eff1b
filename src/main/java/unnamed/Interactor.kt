package unnamed

/**
 * What an interactor offers its callers.
 */
interface Interactor
