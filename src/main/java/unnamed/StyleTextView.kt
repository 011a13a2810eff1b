/*
 * Makes a TextView bold and keeps its current font family.
 */
package unnamed

import android.graphics.Typeface
import android.widget.TextView

/**
 * Shows a line number in bold, the style the home screens give the chosen line.
 */
fun styleTextView(textView: TextView) {
    textView.setTypeface(textView.typeface, Typeface.BOLD)
}
