/*
 * Draws the drawer-arrow icon and, while visible is true, adds a red anti-aliased dot over the
 * icon's upper-right area.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

class CircleBadgeDrawable(context: Context) : DrawerArrowDrawable(
    context
) {
    private val paint = Paint()
    private val textPaint: Paint
    var visible: Boolean

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (!visible) return
        // CENTER_OFFSET is 0.15, so for 100×100 bounds the dot is centred at (85, 15) with radius
        // 30.
        val xPos: Float = bounds.width() * (1f - CENTER_OFFSET)
        val yPos: Float = bounds.height() * CENTER_OFFSET
        val radius: Float = bounds.width() * 0.3f
        canvas.drawCircle(xPos, yPos, radius, paint)
    }

    companion object {
        private const val CENTER_OFFSET = 0.3f / 2
    }

    init {
        paint.color = Color.RED
        paint.isAntiAlias = true
        // visible starts true, so the dot shows until a caller sets it to false.
        visible = true
        textPaint = Paint()
        textPaint.setColor(Color.WHITE)
        textPaint.isAntiAlias = true
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = intrinsicHeight * 0.3f
    }
}
