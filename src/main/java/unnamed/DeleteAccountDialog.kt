/*
 * A dialog fragment that shows the delete-account layout in a wide-themed dialog. onCreate runs
 * initDialog and onCreateView inflates the layout. onViewCreated then attaches click handlers to
 * the confirm and cancel buttons, each built with a number and this dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalletec.android.my130.R

/**
 * Asks to confirm the deletion of the account: confirming runs [onConfirm] and closes the dialog,
 * cancelling just closes it.
 */
class DeleteAccountDialog : BaseDialogFragment() {

    /**
     * A dialog the system recreates starts with null here, because the field is not saved.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_delete_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(ViewIds.confirm_button).setOnClickListener(ClickHandler2(3, this))
        view.findViewById<View>(ViewIds.cancel_button).setOnClickListener(ClickHandler(1, this))
    }

    /**
     * Supplies the themed Dialog that holds the inflated view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.AppTheme_WideDialog)
}
