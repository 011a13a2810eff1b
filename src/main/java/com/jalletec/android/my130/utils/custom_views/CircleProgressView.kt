/*
 * Custom View that draws a usage ring from fields its subclasses fill. onDraw picks one of four
 * background images by split type and disabled state, then, unless disabled, draws the arc share
 * and the text. progress and max are targets; progressAnim and progressAnim2 are what gets drawn,
 * so an animation changes only those. The paints stay unstyled until readAttributes runs, which
 * the constructors here leave to subclasses.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.jalletec.android.my130.R
import unnamed.CircleProgressAnimation

/**
 * Ring counter of a bundle: a background image, an arc for the amount and the text of what is left
 * in the middle. Type 1 splits the ring into two halves with their own amounts (outgoing and
 * incoming minutes); a disabled counter shows only its disabled image.
 */
open class CircleProgressView : View {
    /**
     * Drawable resource ids; 0 means no image is drawn for that state.
     */
    var backgroundImageRes = 0
    var backgroundImageDisabledRes = 0
    var backgroundImageSplitRes = 0
    var backgroundImageSplitDisabledRes = 0

    var isDisabled = false
    /**
     * Only 1 selects the split layout; any other value draws a single full ring.
     */
    var type = 0

    var progress = 0.0
    var max = 0.0
    var value: String? = null
    /**
     * Read only when type is 1, for the second half of the ring.
     */
    var progress2 = 0.0
    var max2 = 0.0
    var value2: String? = null

    /**
     * The amounts drawn now; CircleProgressAnimation moves them towards progress and progress2.
     */
    var progressAnim = 0.0
    var progressAnim2 = 0.0

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Takes the text colour from the layout (black by default) and sizes the ring and the text
     * for the screen density.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        textPaint.color = attributes.getColor(0, Color.BLACK)
        attributes.recycle()
        val density = context.resources.displayMetrics.density
        textPaint.textSize = 14 * density
        textPaint.textAlign = Paint.Align.CENTER
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = 6 * density
        arcPaint.color = ContextCompat.getColor(context, R.color.accent)
    }

    /**
     * Starts the counter again from zero and animates it up to the current amounts.
     */
    fun resetToZeroValue() {
        startAnimation(CircleProgressAnimation(this))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val split = type == 1
        val imageRes = when {
            split && isDisabled -> backgroundImageSplitDisabledRes
            split -> backgroundImageSplitRes
            isDisabled -> backgroundImageDisabledRes
            else -> backgroundImageRes
        }
        if (imageRes != 0) {
            ContextCompat.getDrawable(context, imageRes)?.let {
                it.setBounds(0, 0, width, height)
                it.draw(canvas)
            }
        }
        if (isDisabled) return

        // The oval is inset by the full stroke width, so the stroke, which is centred on the oval,
        // stays inside the view.
        val inset = arcPaint.strokeWidth
        val oval = RectF(inset, inset, width - inset, height - inset)
        // ascent is negative, so subtracting this average puts the text's visual centre on the
        // given y.
        val textOffset = (textPaint.ascent() + textPaint.descent()) / 2
        if (split) {
            // The first half sweeps clockwise from the bottom (90°) up the left side, and the
            // second from the top (270°) down the right; each half covers at most 180°.
            canvas.drawArc(oval, 90f, 180f * share(progressAnim, max), false, arcPaint)
            canvas.drawArc(oval, 270f, 180f * share(progressAnim2, max2), false, arcPaint)
            canvas.drawText(value.orEmpty(), width / 2f, height * 0.4f - textOffset, textPaint)
            canvas.drawText(value2.orEmpty(), width / 2f, height * 0.65f - textOffset, textPaint)
        } else {
            // Starts at the top; for example, progressAnim 30 of max 120 gives share 0.25 and a
            // 90° arc.
            canvas.drawArc(oval, -90f, 360f * share(progressAnim, max), false, arcPaint)
            canvas.drawText(value.orEmpty(), width / 2f, height / 2f - textOffset, textPaint)
        }
    }

    /**
     * Clamps to 0..1, so overuse fills the ring and negative amounts draw nothing; a total of 0 or
     * less gives 0 instead of dividing by zero.
     */
    private fun share(amount: Double, total: Double): Float =
        if (total > 0) (amount / total).coerceIn(0.0, 1.0).toFloat() else 0f
}
