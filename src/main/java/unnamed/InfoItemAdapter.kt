/*
 * Shows a flat list of ProfileRow items in a RecyclerView as section titles, label-value rows or
 * buttons. The row type picks a view type number, and that number picks the layout to inflate.
 * Binding then fills the matching synthetic views from the holder's container. Every button row
 * invokes the same buttonClick callback.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_button.*
import kotlinx.android.synthetic.main.item_label_value.*
import kotlinx.android.synthetic.main.item_section_name.*

class InfoItemAdapter(
    val items: ArrayList<ProfileRow>,
    private val buttonClick: () -> Unit
) : RecyclerView.Adapter<InfoItemAdapter.ViewHolder>() {


    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    // These numbers must stay in step with onCreateViewHolder: 0 is a section, 1 a label-value row
    // and 2 a button.
    override fun getItemViewType(position: Int): Int =
        when (items[position].type) {
            ProfileRow.Type.SECTION_NAME -> 0
            ProfileRow.Type.ROW -> 1
            ProfileRow.Type.BUTTON -> 2
        }


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        when (item.type) {
            ProfileRow.Type.SECTION_NAME -> with(holder) {
                section_name_recyclerView?.setTitle(item.label)
            }
            ProfileRow.Type.ROW -> with(holder) {
                label_recyclerView?.text = item.label
                value_recyclerView?.text = item.value
            }
            ProfileRow.Type.BUTTON -> with(holder) {
                button_recyclerView?.text = item.label
                // Each bind sets a fresh listener, so a recycled holder loses the one from its
                // previous row.
                button_recyclerView?.setOnClickListener { buttonClick.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any number other than 1 or 2, including 0, gets the section name layout.
        val view = when (viewType) {
            2 -> Extensions.inflate(parent, R.layout.item_button)
            1 -> Extensions.inflate(parent, R.layout.item_label_value)
            else -> Extensions.inflate(parent, R.layout.item_section_name)
        }
        return ViewHolder(view)
    }
}
