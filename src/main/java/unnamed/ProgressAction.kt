package unnamed

class ProgressAction(
    val context: MyOfferFragment
) : (() -> Unit) {
    /**
     * Takes no arguments and only shows the offer error.
     */
    override fun invoke() {
        context.setOfferErrorVisible(visible = true)
    }
}
