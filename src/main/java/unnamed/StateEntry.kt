package unnamed

/**
 * One entry of a state table; AnalyticsHelper.emptyArray is the table with no entries.
 */
class StateEntry
