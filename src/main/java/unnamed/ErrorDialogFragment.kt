/*
 * Shows a message dialog whose title, description and button labels come from string arguments in
 * the fragment's bundle. Arguments are read lazily and applied in onViewCreated. A missing title
 * or OK label keeps the layout's defaults, a missing description falls back to a generic error
 * text, and an empty second-button label hides that button. Both buttons dismiss the dialog, and
 * only the OK button then runs okCallback.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.SectionNameView

class ErrorDialogFragment : BaseDialogFragment() {

    /**
     * Must be assigned before the user taps OK; an unset value throws
     * UninitializedPropertyAccessException at the click.
     */
    lateinit var okCallback: () -> Unit

    lateinit var koCallback: () -> Unit

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Yields null when arguments are absent or the value is not a String, which the description
     * fallback relies on.
     */
    private val description by lazy {
        arguments?.get("MESSAGE_DIALOG_DESCRIPTION") as?
                String
    }

    private val okButtonText by lazy {
        arguments?.get("MESSAGE_DIALOG_OK_BUTTON") as?
                String
    }

    private val koButtonText by lazy {
        arguments?.get("MESSAGE_DIALOG_KO_BUTTON") as?
                String
    }

    private val titleText by lazy {
        arguments?.get("MESSAGE_DIALOG_TITLE") as?
                String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.dialog_message,
            null
        )

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleText?.let {
            requireView().findViewById<SectionNameView>(ViewIds.sectionNameView2).setTitle(
                it
            )

        }

        okButtonText?.let {
            requireView().findViewById<MaterialButton>(ViewIds.error_dialog_ok_button).text = it
        }

        // isEmpty treats both null and "" as empty, so either case hides the button.
        if (!TextUtils.isEmpty(koButtonText)) {
            requireView().findViewById<MaterialButton>(ViewIds.error_dialog_ko_button).text =
                koButtonText
        } else {
            requireView().findViewById<MaterialButton>(ViewIds.error_dialog_ko_button).visibility =
                View.GONE
        }
        // This button only closes the dialog and runs no callback.
        requireView().findViewById<MaterialButton>(ViewIds.error_dialog_ko_button).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<MaterialButton>(ViewIds.error_dialog_ok_button)
            .setOnClickListener {
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog.
                dismissAllowingStateLoss()
                okCallback()
            }

        requireView().findViewById<TextView>(ViewIds.error_dialog_description_textView).text =
            description ?: getString(R.string.generic_error)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity.
        return Dialog(activity!!, R.style.AppTheme_WideDialog)
    }
}
