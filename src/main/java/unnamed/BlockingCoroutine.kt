/*
 * Completes on behalf of blockedThread: when the coroutine ends on another thread, that thread is
 * unparked so it can go on.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    context: CoroutineContext,
    val blockedThread: Thread,
    val eventLoop: EventLoop
) : AbstractCoroutine<T>(context, true) {

    /**
     * Unparking is skipped on the waiter's own thread, because that thread is running here rather
     * than parked.
     */
    override fun afterCompletion(state: Any?) {
        // Only unpark if the current thread is not the waiting one.
        if (Thread.currentThread() != blockedThread) {
            // An unpark before the park is not lost: the next park returns at once.
            LockSupport.unpark(blockedThread)
        }
    }
}
