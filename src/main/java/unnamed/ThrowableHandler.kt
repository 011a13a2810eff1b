/*
 * Error callback that clears the fragment's loading state, then shows the error.
 */
package unnamed

class ThrowableHandler(private val owner: PrepaidServiceListFragment) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        owner.setLoading(false)
        owner.showError(e, null)
    }
}
