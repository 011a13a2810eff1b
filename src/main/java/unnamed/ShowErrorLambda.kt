/*
 * An error callback that clears the view's loading flag, then shows the error with null as the
 * second argument.
 */
package unnamed

class ShowErrorLambda(private val presenter : BaseView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
         presenter.setLoading(false)
         presenter.showError(error, null)
    }
}
