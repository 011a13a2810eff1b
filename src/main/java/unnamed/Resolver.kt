/*
 * Maps a T to a V and is itself observable as a V. It also supplies a builder that is another
 * T-to-V function.
 */
package unnamed

interface Resolver<T, V> : ObservableValue<V>, (T) -> V {
    fun builder(): Builder<T, V>

    fun get(receiver: T): V

    interface Builder<T, V> : Accessor, (T) -> V
}
