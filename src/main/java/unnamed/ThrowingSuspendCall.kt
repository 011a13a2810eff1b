/*
 * Collector whose emit always throws NullPointerException. runSuspend creates a SafeCollector for
 * the current coroutine context, throws, and releases the collector in the finally block.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal class ThrowingSuspendCall<T> : Collector<T> {

    suspend fun runSuspend() {
        val collector = SafeCollector<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            collector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
