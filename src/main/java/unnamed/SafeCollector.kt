/*
 * Wraps collector and fails any emit after releaseIntercepted; a null collector swallows every
 * value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector a flow emits through while it is collected in [collectContext]: passes each value on to
 * [collector] until it is released.
 */
class SafeCollector<T>(
    private val collector: Collector<T>?,
    @JvmField val collectContext: CoroutineContext
) : FlowCollector<T> {
    /**
     * Volatile, so a release on one thread is seen by emit on another.
     */
    @Volatile
    private var released = false

    override suspend fun emit(value: T) {
        // check throws IllegalStateException with this message.
        check(!released) { "Flow emitted after its collection in $collectContext ended" }
        collector?.emit(value)
    }

    /**
     * Ends the collection: later emissions fail.
     */
    fun releaseIntercepted() {
        released = true
    }
}
