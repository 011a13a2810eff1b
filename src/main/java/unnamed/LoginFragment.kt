/*
 * Connects the login screen to LoginViewModel. Button clicks send requests through the view model,
 * and the fragment observes its two LiveData streams to react to the answers. Both observers are
 * registered in onViewCreated before any listener can send a request. The recovery dialog's result
 * goes to a RecoveryRequestHandler, and the recovery answer comes back through recoveryLiveData as
 * a confirmation dialog.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputEditText
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity

/**
 * The not-logged home's login: mail, password and keep-logged-in. A login the server accepts is
 * kept and opens the logged home; a refused one shows the server's message. From here the user
 * also reaches the registration and the password recovery.
 */
class LoginFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_login
    override val screenTitle: String by lazy { getString(R.string.login) }

    /**
     * Created on first use, which is when onViewCreated registers the observers.
     */
    val loginViewModel: LoginViewModel by lazy {
        NavigationUtils.getViewModel(this, LoginViewModel::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The checkbox is read when the answer arrives, not when the button is pressed, so a
        // change made in between counts. The activity is finished afterwards, so Back does not
        // return to this login screen.
        loginViewModel.loginLiveData.observeResource(this) { response ->
            loginViewModel.saveLogin(response, view.findViewById<CheckBox>(ViewIds.checkbox).isChecked)
            NavigationUtils.startActivity(requireActivity(), HomeLoggedActivity::class.java)
            requireActivity().finish()
        }
        // The answer itself is not read; every one shows the same confirmation dialog.
        loginViewModel.recoveryLiveData.observeResource(this) {
            val confirmation = bundleOf(
                "DESCRIPTION" to getString(R.string.recovery_confirmation),
                "MESSAGE_DIALOG_TITLE" to getString(R.string.recovery_confirmation_title)
            )
            ConfirmDialogFragment().apply { arguments = confirmation }
                .show(parentFragmentManager, "Password_confirm_dialog")
        }

        view.findViewById<View>(ViewIds.login_button).setOnClickListener {
            val mail = view.findViewById<TextInputEditText>(ViewIds.email_editText)
            val password = view.findViewById<TextInputEditText>(ViewIds.password_editText)
            // && stops at the mail, so the password is only checked once the mail has passed.
            if (FieldValidator.validate(mail) && FieldValidator.validate(password)) {
                loginViewModel.login(mail.text.toString(), password.text.toString())
            }
        }
        view.findViewById<View>(ViewIds.register_button).setOnClickListener(ClickHandler(15, this))
        view.findViewById<View>(ViewIds.forgot_password_textView).setOnClickListener {
            val dialog = SingleEditTextDialog()
            dialog.arguments = bundleOf(
                "TITLE" to getString(R.string.recovery_password_title),
                "DESCRIPTION" to getString(R.string.recovery_password_text),
                "BUTTON_TEXT" to getString(R.string.button_send),
                "HINT_TEXT" to getString(R.string.mail_hint)
            )
            // The handler is set before show, so any result from the dialog has somewhere to go.
            dialog.onResult = RecoveryRequestHandler(this, dialog)
            dialog.show(parentFragmentManager, "password Dialog")
        }
    }
}
