/*
 * Contract for a clear-text icon: the field it empties and a callback run afterwards.
 */
package unnamed

import android.widget.EditText

/**
 * The end icon of a text field that clears it: [editText] is the field, [onTextCleared] runs
 * after each clearing.
 */
interface ClearTextIconHandler {
    val editText: EditText?

    fun onTextCleared()
}
