/*
 * Sends every block, whatever its context, to the default dispatcher as a blocking task.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object MainDispatcher : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DispatcherRegistry.defaultDispatcher.dispatcher.dispatch(block, TaskContexts.BLOCKING, false)
    }
}
