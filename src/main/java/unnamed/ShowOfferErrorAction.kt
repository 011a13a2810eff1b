/*
 * Callback that makes the given fragment's offer error visible each time it runs.
 */
package unnamed

class ShowOfferErrorAction(
    val fragment: MyOfferFragment
) : (() -> Unit) {
    /**
     * Takes no arguments and only shows the offer error.
     */
    override fun invoke() {
        fragment.setOfferErrorVisible(visible = true)
    }
}
