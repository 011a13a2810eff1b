package unnamed

import com.jalletec.android.domain.entities.request.RecoveryRequest

/**
 * Sends a username recovery request for the entered text, then clears the dialog's loading state
 * without waiting for the reply.
 */
class RecoveryRequestHandler(private val fragment: RecoveryFragment, private val host: SingleEditTextDialog) : (String) -> Unit {

    override fun invoke(value: String) {
        fragment.recoveryViewModel.sendUsernameRecoveryRequest(RecoveryRequest(value))
        host.updateLoading(false,false)
    }

}
