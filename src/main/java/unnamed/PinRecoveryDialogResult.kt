/*
 * Runs with the text entered in the dialog. It wraps the text in a RecoveryRequest and hands it to
 * the view model's execute with pinRecoveryCall and pinLiveData.
 */
package unnamed

import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.my130.view.registration.RegistrationActivity

/**
 * Sends the PIN recovery for the customer number entered in the PIN dialog, then closes it.
 */
class PinRecoveryDialogResult(
    private val activity: RegistrationActivity,
    private val dialog: SingleEditTextDialog
) : (String) -> Unit {
    override fun invoke(value: String) {
        val viewModel = activity.viewModel
        viewModel.execute(viewModel.pinRecoveryCall, viewModel.pinLiveData, RecoveryRequest(value))
        // The dialog closes once execute returns, without waiting for the recovery result; an
        // empty string is sent as it is.
        dialog.dismiss()
    }
}
