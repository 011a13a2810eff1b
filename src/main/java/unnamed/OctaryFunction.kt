package unnamed

/**
 * Function of eight inputs, contravariant in each P and covariant in R.
 */
interface OctaryFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> :
    Function<R>
