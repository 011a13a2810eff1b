package unnamed

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [CoroutineDispatcher] that can be closed.
 */
abstract class KeyedCloseable : CoroutineDispatcher(), Closeable {
    /**
     * The safe cast yields null for any dispatcher that is not a KeyedCloseable.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, KeyedCloseable>(
        CoroutineDispatcher.Key,
        { it as? KeyedCloseable }
    )
}
