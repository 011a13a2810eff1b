/*
 * Callback for the single-field dialog: it passes the typed value to the registration view model's
 * recovery call, which publishes into clientNumberLiveData.
 */
package unnamed

import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.my130.view.registration.RegistrationActivity

/**
 * Sends the customer number recovery for the value entered in its dialog, then closes it.
 */
class ClientNumberResultListener(
    private val activity: RegistrationActivity,
    private val dialog: SingleEditTextDialog
) : (String) -> Unit {
    override fun invoke(value: String) {
        val viewModel = activity.viewModel
        viewModel.execute(viewModel.clientNumberRecoveryCall, viewModel.clientNumberLiveData, RecoveryRequest(value))
        // Dismissed right away, without waiting for the recovery result.
        dialog.dismiss()
    }
}
