/*
 * Throws when the fragment has no view, where the plugin's accessors give null.
 */
package kotlinx.android.synthetic.main.fragment_manage_account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalletec.android.my130.R

/*
 * Stand-in for the accessors that the Kotlin Android Extensions plugin generated for the layout
 * fragment_manage_account (the plugin has no Kotlin 1.9 version): each view is looked up by its id.
 */

val Fragment.mail_textView: TextView
    get() = view!!.findViewById(R.id.mail_textView)

val Fragment.edit_password_button: View
    get() = view!!.findViewById(R.id.edit_password_button)

val Fragment.delete_account_button: View
    get() = view!!.findViewById(R.id.delete_account_button)
