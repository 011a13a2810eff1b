/*
 * Wraps a given coroutine context as a scope that can also be closed like any Closeable, for
 * example by use {}.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(
    val context: CoroutineContext
) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    /**
     * Closing cancels the jobs in the held context, with no cause given.
     */
    override fun close() {
        context.cancel(null)
    }
}
