package unnamed

/**
 * A failure inside the coroutines machinery itself, not in the code a coroutine runs.
 */
class CoroutinesInternalError(message: String, cause: Throwable) : Error(message, cause)
