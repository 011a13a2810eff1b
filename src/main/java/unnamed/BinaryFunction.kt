/*
 * Function type taking two arguments and returning R, extending Kotlin's Function.
 */
package unnamed

interface BinaryFunction<P1, P2, R> : Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
