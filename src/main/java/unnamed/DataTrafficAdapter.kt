/*
 * Fills each row with four texts from one traffic record: the start time, the duration, the bytes
 * and the cost. onCreateViewHolder inflates the row layout, and the ViewHolder looks up the four
 * text views once. onBindViewHolder then writes the record at the given position into them and
 * tags the row view with that record.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_postpaid_traffic.Traffic
import com.jalletec.android.my130.R

/**
 * The adapter only reads values, so the item count changes only if the list passed in changes.
 */
class DataTrafficAdapter(private val values: List<Traffic>) : RecyclerView.Adapter<DataTrafficAdapter.ViewHolder>() {
    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For a start time with three space-separated parts X Y Z, the row shows X on the first
        // line and Z on the second, and Y is not shown.
        val item = values[position]
        // Two lines built from startTime, split at its first and last space.
        holder.dataView.text = StringBuilder().append(item.StartTime?.substringBefore(' '))
            .append('\n')
            .append(item.StartTime?.substringAfterLast(' ')).toString()

        holder.durationView.text = item.FragmentationDuration

        // With outputBytes present this shows "input/output", for example "10/20". Otherwise it
        // shows inputBytes alone, "10".
        if (item.OutputBytes != null) {
            holder.bytesView.text = "${item.InputBytes}/${item.OutputBytes}"
        } else {
            holder.bytesView.text = item.InputBytes
        }

        holder.costView.text = item.Cost

        with(holder.rootView) {
            // Every bind resets the tag, so a recycled row view carries the item currently bound
            // to it.
            tag = item
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself, while the parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.fragment_prepaid_data, parent, false)
    )

    /**
     * Looks up the four text views once per created row, so later binds reuse them instead of
     * searching the view tree.
     */
    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val dataView: TextView = itemView.findViewById(ViewIds.dataData)
        val durationView: TextView = itemView.findViewById(ViewIds.durataData)
        val bytesView: TextView = itemView.findViewById(ViewIds.mByteData)
        val costView: TextView = itemView.findViewById(ViewIds.costoData)

        // Includes all four displayed texts, each in quotes, for debugging output.
        override fun toString(): String {
            return super.toString() + " '" + dataView.text + "' '" + durationView.text + "' '" + bytesView.text + "' '" + costView.text + "'"
        }
    }
}
