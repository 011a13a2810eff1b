package unnamed

/**
 * Declares no members; it is built from the result-set mapper.
 */
class SimTrafficResultMapper(getSIMTrafficResultSet2DataMapper: SimTrafficResultSetMapper) {


}
