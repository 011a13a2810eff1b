/*
 * A screen exposes its view model, whose liveValue can be set through assign, for instance to
 * clear it.
 */
package unnamed

/**
 * A screen whose view model holds a value that can be cleared.
 */
interface ClearableScreen {
    fun viewModel(): Model

    /** The screen's view model, holding the value. */
    interface Model {
        val liveValue: Value
    }

    /** A value that [assign] replaces. */
    interface Value {
        fun assign(value: Any?)
    }
}
