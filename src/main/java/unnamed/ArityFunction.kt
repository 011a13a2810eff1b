/*
 * A Kotlin Function that also reports its arity as an Int.
 */
package unnamed

interface ArityFunction<R> : Function<R> {
    val arity: Int
}
