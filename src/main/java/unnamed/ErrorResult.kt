package unnamed

/**
 * The end state of a store that failed with [cause].
 */
class ErrorResult(val cause: Throwable)
