/*
 * Shows a section heading as a vertical layout with a title text and a line under it. The
 * constructor inflates the layout and then styles both children from the sectionTitle and
 * sectionColor XML attributes, each with its own fallback. setTitle can replace the title text
 * later. Children are found through the same lookup-once cache used by the other custom views.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.jalletec.android.my130.R
import java.util.LinkedHashMap
import unnamed.ViewIds

@Suppress("UNCHECKED_CAST")
class SectionNameView : LinearLayout {

    private val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        // With attachToRoot set to true, the inflated children are added directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.section_name_layout, this, true)
        orientation = VERTICAL
        // When attrs is null, the title and colours are left as the layout defines them.
        attrs?.also {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.SectionNameView, 0, 0)
            // If sectionTitle is not set, the R.string.login text is used.
            val text: CharSequence = resources.getText(typedArray.getResourceId(R.styleable.SectionNameView_sectionTitle, R.string.login))
            getCachedView<TextView>(ViewIds.section_title).text = text
            val titleColor = ContextCompat.getColor(context, typedArray.getResourceId(R.styleable.SectionNameView_sectionColor, android.R.color.black))
            getCachedView<TextView>(ViewIds.section_title).setTextColor(titleColor)
            // This reads the same sectionColor attribute as the title, but the fallback here is
            // R.color.divider instead of black. So when the attribute is set, the title and the
            // line share one colour.
            val lineColor = ContextCompat.getColor(context, typedArray.getResourceId(R.styleable.SectionNameView_sectionColor, R.color.divider))
            getCachedView<View>(ViewIds.section_line).setBackgroundColor(lineColor)
            // The typed array is recycled only after its last read.
            typedArray.recycle()
        }
    }

    fun setTitle(title:String){
        getCachedView<TextView>(ViewIds.section_title).setText(title)
    }

    // Looks the view up once and caches it by id; missing views are not cached
    fun <T : View> getCachedView(@IdRes res: Int): T {
        return (viewCache[res] ?: findViewById<View>(res)?.also { viewCache[res] = it }) as T
    }
}
