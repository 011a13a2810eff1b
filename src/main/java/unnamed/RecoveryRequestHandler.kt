package unnamed

import com.jalletec.android.domain.entities.request.RecoveryRequest

/**
 * Sends a username recovery request for the entered text, then closes the dialog without waiting
 * for the reply.
 */
class RecoveryRequestHandler(private val fragment: LoginFragment, private val host: SingleEditTextDialog) : (String) -> Unit {

    override fun invoke(value: String) {
        fragment.loginViewModel.sendUsernameRecoveryRequest(RecoveryRequest(value))
        host.dismiss()
    }

}
