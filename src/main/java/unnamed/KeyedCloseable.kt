package unnamed

import java.io.Closeable

/**
 * A [CoroutineDispatcher] that can be closed.
 */
abstract class KeyedCloseable : CoroutineDispatcher(), Closeable {
    /**
     * The safe cast yields null for any dispatcher that is not a KeyedCloseable.
     */
    companion object Key : BaseValue<CoroutineDispatcher, KeyedCloseable>(
        CoroutineDispatcher.Key,
        { it as? KeyedCloseable }
    )
}
