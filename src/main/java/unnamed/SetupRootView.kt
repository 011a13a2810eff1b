/*
 * Walks the view tree depth first from the receiver. It puts a keyboard-hiding touch listener on
 * every view except text fields, which keep their own touch handling.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Readies a screen's root view: a touch on any view of its tree that is not a text field closes
 * the soft keyboard, and the touch then goes on as usual.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setupRootView() {
    if (this !is EditText) {
        // This replaces any touch listener the view already had.
        setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
            // Returning false leaves the touch unconsumed, so clicks and scrolling still reach the
            // view.
            false
        }
    }
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).setupRootView()
        }
    }
}
