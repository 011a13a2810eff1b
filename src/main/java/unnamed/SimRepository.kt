package unnamed

/**
 * Source of the data of a SIM for a presenter.
 */
interface SimRepository
