/*
 * Runs the account-management screen. It fills the account text, hooks the password and delete
 * buttons to click handlers, and reacts to the view model's password-change and account-deletion
 * results. A successful password change opens a confirmation dialog whose only action is to close
 * itself. A successful deletion shows a message dialog, logs the user out and records an analytics
 * event. Both result observers are registered in onViewCreated, so they are set up again each time
 * the view is created.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jalletec.android.my130.R
import kotlinx.android.synthetic.main.fragment_manage_account.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageAccountFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_manage_account
    override val screenTitle by lazy { getString(R.string.gestione_account) }
    /**
     * Scoped to this fragment, so password and deletion results belong to this screen only.
     */
    val manageAccountViewModel by viewModel<ManageAccountViewModel>()
    /**
     * Shared with the host activity, so the SIM data comes from the same instance other screens
     * use.
     */
    private val simWidgetViewModel by sharedViewModel<SimWidgetViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mail_textView.text = simWidgetViewModel.simIccid
        // Must follow the assignment above so the placeholder overwrites the real value.
        mail_textView.applyPlaceholder("user@example.com")

        // The password button checks the password form and sends it; the delete button asks to
        // confirm the deletion.
        edit_password_button.setOnClickListener(ClickHandler2(7, this))
        delete_account_button.setOnClickListener(ClickHandler(7, this))

        manageAccountViewModel.changePasswordResult.observeResource(
            this,
            onSuccess = {
                val params = arrayOf(
                    "DESCRIPTION" to getString(R.string.password_edit_ok),
                    "MESSAGE_DIALOG_TITLE" to getString(R.string.confirm)
                )
                val dialog = ConfirmDialogFragment::class.java.newInstance()
                dialog.arguments = bundleOf(*params)
                dialog.onConfirmAction = { dialog.dismiss() }
                // The dialog is only shown while this fragment is attached to a manager
                fragmentManager?.let { dialog.show(it, DialogTag.MESSAGE.toString()) }
            }
        )

        manageAccountViewModel.deleteAccountResult.observeResource(
            this,
            onSuccess = {
                showDialog(
                    getString(R.string.delete_account_confirm_dialog_message),
                    getString(R.string.delete_account_title),
                    positiveAction = {
                        findNavController().navigate(R.id.action_manage_account_fragment_to_login_fragment)
                    }
                )
                onAccountDeleted()
                AnalyticsTracker.trackSimpleEvent("account_utente_cancellato")
            }
        )

    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The account no longer exists: the user is logged out, which leaves the logged home.
     */
    private fun onAccountDeleted() {
        // Builds the action bound to this fragment and invokes it at once.
        LogoutAction(this)()
    }

    /**
     * In ANONYMIZE builds the user's data is shown as [placeholder].
     */
    private fun TextView.applyPlaceholder(placeholder: String) {
        // When the flag is false, the existing text is left untouched.
        if (BuildConfig.ANONYMIZE) text = placeholder
    }
}
