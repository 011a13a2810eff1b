package unnamed

/**
 * Source of the traffic of a line for a presenter.
 */
interface TrafficRepository
