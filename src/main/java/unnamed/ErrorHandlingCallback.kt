package unnamed

/**
 * Shows the offer error state first, then reports the error with no retry action.
 */
class ErrorHandlingCallback(val presenter: MyOfferFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        presenter.setOfferErrorVisible(true)
        presenter.showError(e, null)
    }
}
