/*
 * ObjectIterable that adds take and drop, each returning another ObjectIterable.
 */
package unnamed

interface WindowedIterable<T> : ObjectIterable<T> {
    fun take(n: Int): ObjectIterable<T>
    fun drop(n: Int): ObjectIterable<T>
}
