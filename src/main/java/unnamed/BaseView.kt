/*
 * Implementations must cope with a null error and a null action, which both types allow.
 */
package unnamed

/**
 * A screen that can show an error and a loading state: activities and fragments alike.
 */
interface BaseView {
    /** Shows [error], or runs [action] instead when one is given. */
    fun showError(error: Throwable?, action: (() -> Unit)?)

    fun setLoading(isLoading: Boolean)
}
