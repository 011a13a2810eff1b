/*
 * JobImpl variant that reports every exception as not recoverable.
 */
package unnamed

import kotlinx.coroutines.Job

class IgnoringExceptionHandler(
    next: Job?
) : JobImpl(next) {
    override fun isRecoverable(exception: Throwable) = false
}
