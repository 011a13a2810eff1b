/*
 * Function object that clears the owner fragment's loading state first and then passes the
 * throwable, with null, to showError.
 */
package unnamed

class ErrorCallback(private val owner: PrepaidSmsListFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        with(owner) {
            setLoading(false)
            showError(throwable, null)
        }
    }
}
