/*
 * Iteration contract; its operator iterator lets implementers drive for loops.
 */
package unnamed

interface ObjectIterable<out T> {
    operator fun iterator(): Iterator<T>
}
