/*
 * Shows a dialog whose two text fields start out holding a mobile number and an email from the
 * fragment arguments. onCreate runs initDialog, onCreateDialog builds the wide-themed Dialog,
 * onCreateView inflates the two-field layout, and onViewCreated fills the fields and hands the OK
 * button to a ClickHandler tied to this fragment.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jalletec.android.my130.R

class MobileEmailDialogFragment : BaseDialogFragment() {

    var onSubmitListener: ((mobile: String, email: String) -> Unit)? = null

    /**
     * Read lazily on first use in onViewCreated; a missing argument gives an empty field rather
     * than null.
     */
    private val mobileNumber: String by lazy { arguments?.getString("MOBILE_NUMBER") ?: "" }
    private val contactMail: String by lazy { arguments?.getString("CONTACT_MAIL") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_double_edit_text, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextInputEditText>(R.id.mobile_editText_dialog_double_editText).setText(mobileNumber)
        view.findViewById<TextInputEditText>(R.id.email_editText_dialog_double_editText).setText(contactMail)
        // The fields are checked and read at click time, so the user's edits are passed on.
        view.findViewById<MaterialButton>(R.id.ok_button_dialog_double_editText).setOnClickListener(ClickHandler(2, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        return Dialog(activity!!, R.style.AppTheme_WideDialog)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
