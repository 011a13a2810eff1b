/*
 * A one-button message dialog built from fragment arguments. onCreate prepares the dialog,
 * onCreateView inflates the message layout, and onViewCreated fills in the title and description,
 * hides the second button and wires the confirm button. The confirm click is handled by
 * ClickHandler2, which is given this fragment, and cancelling the dialog calls onCancelAction if
 * one is set. Both actions are plain fields, not saved in the instance state, so a recreated
 * fragment starts with neither set.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.SectionNameView

/**
 * A message with a single confirm button, from the "DESCRIPTION" and "MESSAGE_DIALOG_TITLE"
 * arguments. Confirming dismisses it and then runs [onConfirmAction]; cancelling it runs the
 * action given to [setOnCancelAction].
 */
class ConfirmDialogFragment : BaseDialogFragment() {

    var onConfirmAction: (() -> Unit)? = null

    private var onCancelAction: (() -> Unit)? = null

    fun setOnCancelAction(action: () -> Unit) {
        onCancelAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initDialog runs here, before any view exists.
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a title argument the layout's own title stays.
        arguments?.getString("MESSAGE_DIALOG_TITLE")?.let {
            view.findViewById<SectionNameView>(ViewIds.sectionNameView2).setTitle(it)
        }
        view.findViewById<TextView>(ViewIds.error_dialog_description_textView).text =
            arguments?.getString("DESCRIPTION")
        view.findViewById<View>(ViewIds.error_dialog_ko_button).visibility = View.GONE
        view.findViewById<View>(ViewIds.error_dialog_ok_button).setOnClickListener(ClickHandler2(4, this))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelAction?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.AppTheme_WideDialog)
}
