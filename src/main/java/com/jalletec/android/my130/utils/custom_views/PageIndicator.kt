/*
 * Custom View that draws one dot per page of the ViewPager it is attached to and redraws when the
 * selected page changes; until setViewPager is called it draws nothing.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots under a ViewPager, one a page; the current page's dot is filled, the others are
 * outlined. It follows the pager once setViewPager is called.
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null

    private val radius = 4 * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        // The stroke width matters only for the outlined dots.
        strokeWidth = radius / 2
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is four radii plus padding, which is 16dp of content.
        val height = (4 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pager = viewPager ?: return
        // No adapter means no dots.
        val count = pager.adapter?.count ?: 0
        val spacing = 4 * radius
        // Centres the row: at density 2 the radius is 8 and the spacing 32, so with width 200
        // three dots sit at x 68, 100 and 132.
        var x = (width - spacing * (count - 1)) / 2
        val y = height / 2f
        for (page in 0 until count) {
            paint.style = if (page == pager.currentItem) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(x, y, radius, paint)
            x += spacing
        }
    }

    /**
     * Only a selection triggers a redraw; the scroll callbacks are empty, so the filled dot jumps
     * when the page is selected instead of following the swipe.
     */
    override fun onPageSelected(position: Int) {
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
