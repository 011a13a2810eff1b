package unnamed

/**
 * What EmptyResultLambda builds: a holder of one value, empty when null.
 */
class CashData(val data: Any?)
