package unnamed

/**
 * Treats every exception as non-recoverable.
 */
class IgnoringExceptionHandler(
    next: ExceptionHandlerChain
) : RootChainNode(next) {
    override fun isRecoverable(exception: Throwable) = false
}
