/*
 * Declares a UI state that can report its current value, refresh and reset.
 */
package unnamed

abstract class AbstractUiState : BaseUiState() {
    abstract fun currentValue(): Any?
    abstract fun refresh()
    abstract fun reset()
}
