package unnamed

/**
 * A function that takes four arguments and returns a result.
 *
 * @param P1 type of first argument
 * @param P2 type of second argument
 * @param P3 type of third argument
 * @param P4 type of fourth argument
 * @param R type of result
 */
interface FourArgFunction<P1, P2, P3, P4, R> : Function<R>
