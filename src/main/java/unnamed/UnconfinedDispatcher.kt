/*
 * dispatch runs the block synchronously, so the caller waits until it returns and any exception it
 * throws reaches the caller.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher that runs every block at once on the thread that resumes it.
 */
object UnconfinedDispatcher : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        block.run()
    }

    override fun toString(): String = "Dispatchers.Unconfined"
}
