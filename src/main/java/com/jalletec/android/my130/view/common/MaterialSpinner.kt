/*
 * AppCompatSpinner that wraps any adapter it is given in an inner adapter. The wrapper adds a hint
 * row at position 0 and shifts every real row down by one. It forwards data changes, and changing
 * hint refreshes the rows.
 */
package com.jalletec.android.my130.view.common

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner whose first row is a hint ([hint], by default the layout's android:prompt): the
 * adapter it is given is shown below the hint, so position 0 means that nothing is chosen yet and
 * the adapter's row n sits at position n + 1.
 */
class MaterialSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    /**
     * Starts from the spinner's prompt, read by the superclass constructor; setting it later
     * redraws the hint row.
     */
    var hint: CharSequence? = prompt
        set(value) {
            field = value
            (adapter as? HintAdapter)?.notifyDataSetChanged()
        }

    /**
     * getAdapter therefore returns the wrapper, not the adapter passed in; a null adapter stays
     * null.
     */
    override fun setAdapter(adapter: SpinnerAdapter?) {
        super.setAdapter(adapter?.let { HintAdapter(it) })
    }

    /** [rows] below a hint row; its changes are passed on to the spinner. */
    private inner class HintAdapter(private val rows: SpinnerAdapter) : BaseAdapter() {

        init {
            rows.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() = notifyDataSetChanged()

                override fun onInvalidated() = notifyDataSetInvalidated()
            })
        }

        /**
         * Even an empty adapter gives one row: the hint.
         */
        override fun getCount(): Int = rows.count + 1

        /**
         * For example, position 3 reads the wrapped adapter's item 2; position 0 gives the hint
         * text, or null when there is no hint.
         */
        override fun getItem(position: Int): Any? =
            if (position == 0) hint?.toString() else rows.getItem(position - 1)

        /**
         * -1 marks the hint row.
         */
        override fun getItemId(position: Int): Long =
            if (position == 0) -1L else rows.getItemId(position - 1)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (position == 0) hintView(convertView, parent, android.R.layout.simple_spinner_item)
            else rows.getView(position - 1, convertView, parent)

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (position == 0) hintView(convertView, parent, android.R.layout.simple_spinner_dropdown_item)
            else rows.getDropDownView(position - 1, convertView, parent)

        private fun hintView(convertView: View?, parent: ViewGroup, layout: Int): View {
            // Reuses the recycled view only when it is a TextView; otherwise it inflates the
            // platform row layout without attaching it.
            val view = convertView as? TextView
                ?: LayoutInflater.from(parent.context).inflate(layout, parent, false) as TextView
            view.text = hint
            return view
        }
    }
}
