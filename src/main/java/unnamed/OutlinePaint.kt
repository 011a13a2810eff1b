/*
 * Configures a Paint for black, antialiased, dithered stroke drawing.
 */
package unnamed

import android.graphics.Color
import android.graphics.Paint

class OutlinePaint : Paint() {
    init {
        isDither = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#000000")
        isAntiAlias = true
    }
}
