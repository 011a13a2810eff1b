/*
 * A marker type for functions of five parameters returning R, with no members of its own.
 */
package unnamed

interface FiveArgFunction<P1, P2, P3, P4, P5, R> : Function<R>
