package unnamed

import kotlinx.coroutines.Job

/**
 * Treats every exception as non-recoverable.
 */
class IgnoringExceptionHandler(
    next: Job?
) : RootChainNode(next) {
    override fun isRecoverable(exception: Throwable) = false
}
