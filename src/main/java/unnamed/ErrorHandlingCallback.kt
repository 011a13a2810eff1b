/*
 * On a Throwable, turns on the offer error state, then reports the error.
 */
package unnamed

class ErrorHandlingCallback(val fragment: MyOfferFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.setOfferErrorVisible(true)
        fragment.showError(e, null)
    }
}
