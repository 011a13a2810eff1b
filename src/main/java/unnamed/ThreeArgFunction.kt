/*
 * Declares a three-argument invoke whose first parameter is fixed to Component.
 */
package unnamed

interface ThreeArgFunction<T1, T2, T3, R> : Function<R> {
    operator fun invoke(param1: Component, param2: Any?, param3: Any?): Any?

}
