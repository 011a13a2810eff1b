/*
 * A suspending receiver that gets values one at a time through emit.
 */
package unnamed

interface Collector<in T> {
    suspend fun emit(value: T)
}
