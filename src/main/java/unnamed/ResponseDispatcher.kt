/*
 * Implementations deliver through the emitter, and may throw IOException to their caller instead
 * of emitting it.
 */
package unnamed

import java.io.IOException

/**
 * A source that answers each subscriber of an [Observable] once: it makes its call and hands the
 * answer, or the failure, to the [Observable.ResultEmitter] it is given.
 */
interface ResponseDispatcher {
    @Throws(IOException::class)
    fun sendResponse(emitter: Observable.ResultEmitter<Any?>)
}
