/*
 * Shows a one-input dialog whose title, description, hint and button text are read lazily from the
 * fragment arguments under fixed string keys. onCreateView inflates the layout and onViewCreated
 * fills it in. The button's clicks go to a ClickHandler that holds this dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.SectionNameView

class SingleEditTextDialog : BaseDialogFragment() {

    /**
     * TITLE is required: if it is missing or not a String, the cast throws on first access. The
     * other keys fall back to null instead.
     */
    val title: String by lazy { arguments?.get("TITLE") as String }
    private val description: String? by lazy { arguments?.get("DESCRIPTION") as? String }
    private val buttonText: String? by lazy { arguments?.get("BUTTON_TEXT") as? String }
    private val hintText: String? by lazy { arguments?.get("HINT_TEXT") as? String }
    var onResult: ((String) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The layout is inflated with no parent, so layout params on its root are not resolved
        // against a container.
        return inflater.inflate(R.layout.single_edittext_dialog,null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.single_edittext_description_textView).apply {
            text = description
        }
        view.findViewById<SectionNameView>(ViewIds.single_edittext_sectionname).setTitle(title)
        // Without HINT_TEXT, the hint set in the layout stays.
        hintText?.let {
          view.findViewById<TextInputLayout>(ViewIds.single_edittext_layout_edit).hint = hintText
        }

        view.findViewById<MaterialButton>(ViewIds.single_edittext_ok_button).apply {
            // A null BUTTON_TEXT falls back to the generic string resource.
            text = buttonText ?: getString(R.string.generic_button_single_edittext)
            setOnClickListener(ClickHandler(4, this@SingleEditTextDialog))

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs an attached activity, because the !! throws otherwise.
        return Dialog(activity!!,R.style.AppTheme_WideDialog)
    }

    companion object{
        const val DEFAULT_ID = 0
    }
}
