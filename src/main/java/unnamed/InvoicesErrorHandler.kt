package unnamed

import com.google.android.material.button.MaterialButton

internal class InvoicesErrorHandler(
    private val owner: MyCheckFragment
) : (Throwable) -> Unit {

    /**
     * On any failure the invoices-detail button is disabled before the error is shown.
     */
    override fun invoke(param1: Throwable) {
        val btn = owner.requireView().findViewById<MaterialButton>(ViewIds.invoices_detail)
        btn.setEnabled(false)
        owner.showError(param1, null)
    }
}
