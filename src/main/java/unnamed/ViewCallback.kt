/*
 * A single-method listener whose implementations must accept a null view.
 */
package unnamed

import android.view.View

/**
 * Told about a view when it is ready.
 */
interface ViewCallback {
    fun onView(view: View?)
}
