/*
 * A TextPaint preset to anti-aliased black text at size 20.
 */
package unnamed

import android.graphics.Color
import android.text.TextPaint

class DefaultTextPaint: TextPaint() {
    init {
        isAntiAlias = true
        color = Color.BLACK
        textSize = 20f
    }
}
