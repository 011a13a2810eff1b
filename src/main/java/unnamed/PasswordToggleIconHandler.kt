/*
 * passwordField is nullable, so callers must handle a missing field.
 */
package unnamed

import android.widget.EditText

/**
 * The end icon of a password field that shows or masks it: [passwordField] is the field,
 * [onVisibilityToggled] runs after each switch.
 */
interface PasswordToggleIconHandler {
    val passwordField: EditText?

    fun onVisibilityToggled()
}
