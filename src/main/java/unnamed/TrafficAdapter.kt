/*
 * Shows a fixed list of traffic records in a RecyclerView, one row per record, with start time,
 * duration, called number and cost. The adapter only reads mValues, by index and by size, and
 * never changes it. Each row's root view is tagged with its record, so code holding the view can
 * read the record back.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_postpaid_traffic.Traffic
import com.jalletec.android.my130.R

class TrafficAdapter(
        private val mValues: List<Traffic>,
) : RecyclerView.Adapter<TrafficAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_prepaid_traffic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.apply {
            // A StartTime "d t" shows as "d" over "t"; one with no space shows whole on both
            // lines, because both substring calls fall back to the full string, and a null shows
            // "null" twice.
            contentView.text = "${item.StartTime?.substringBefore(' ')}\n${item.StartTime?.substringAfter(' ')}"
            durationView.text = item.FragmentationDuration
            calledNumberView.text = item.CalledNumber
            costView.text = item.Cost
            with(mView) {
                tag = item
            }
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val contentView: TextView = mView.findViewById(R.id.dataCall)
        val durationView: TextView = mView.findViewById(R.id.durataCall)
        val calledNumberView: TextView = mView.findViewById(R.id.numeroCall)
        val costView: TextView = mView.findViewById(R.id.costoCall)

        /**
         * Appends the four shown texts, each in quotes, to the default holder description.
         */
        override fun toString(): String {
            return super.toString() + " '" + contentView.text + "' '" + durationView.text + "' '" + calledNumberView.text + "' '" + costView.text + "'"
        }
    }

}
