package unnamed

/**
 * Adds no members; it only gives a distinct type.
 */
class GetSIMTrafficResultSet3DataMapper
