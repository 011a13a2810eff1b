/*
 * collect is a suspending call, so the caller may pause between values.
 */
package unnamed

/**
 * Cold stream of values handed one by one to a [Collector].
 */
interface Flow<T> {
    suspend fun collect(collector: Collector<T>)
}
