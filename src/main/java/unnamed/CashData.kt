package unnamed

/**
 * What CashDataFactory builds: a holder of one value, empty when null.
 */
class CashData(val data: Any?)
