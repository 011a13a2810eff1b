package unnamed

/**
 * Adds no members; a distinct type for the traffic data mappers.
 */
class SimTrafficResultSetMapper
