/*
 * Error callback for MyCheckFragment that disables the invoices detail button, then passes the
 * error to showError with a null second argument.
 */
package unnamed

import com.google.android.material.button.MaterialButton

internal class InvoicesErrorHandler(
    private val owner: MyCheckFragment
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val button = owner.requireView().findViewById<MaterialButton>(ViewIds.invoices_detail)
        button.setEnabled(false)
        owner.showError(error, null)
    }
}
