/*
 * Returns true to let a form go on. Only null or zero-length text fails, so a field holding just
 * spaces passes and gets no error here.
 */
package unnamed

import android.widget.EditText
import com.jalletec.android.my130.R

/**
 * Checks that a form field was filled in; an empty one gets the "empty field" error and the focus.
 */
object FieldValidator {
    @JvmStatic
    fun validate(field: EditText): Boolean {
        if (field.text.isNullOrEmpty()) {
            field.error = field.context.getString(R.string.single_edittext_emptyview)
            field.requestFocus()
            return false
        }
        return true
    }
}
