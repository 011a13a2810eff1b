package unnamed

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that runs the given block for every collector.
 */
internal class FlowBlockWrapper<T>(val block: suspend (FlowCollector<T>) -> Unit) : AbstractFlow<T>() {
    /**
     * Each collect runs the block again. AbstractFlow enforces flow context and emission rules.
     */
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        block(collector)
    }
}
