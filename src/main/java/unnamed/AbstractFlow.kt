/*
 * Collecting runs the flow's block through a SafeCollector tied to the caller's context, releasing
 * it afterwards even when the block throws.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal abstract class AbstractFlow<T> : Flow<T> {
    override suspend fun collect(collector: Collector<T>) {
        val safeCollector = SafeCollector<T>(collector, coroutineContext)
        try {
            (this as FlowBlockWrapper<T>).block(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
