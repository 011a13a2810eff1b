package unnamed

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [CoroutineDispatcher] that can be closed.
 */
abstract class ExecutorCoroutineDispatcher : CoroutineDispatcher(), Closeable {
    /**
     * The safe cast yields null for any dispatcher that is not an ExecutorCoroutineDispatcher.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorCoroutineDispatcher>(
        CoroutineDispatcher.Key,
        { it as? ExecutorCoroutineDispatcher }
    )
}
