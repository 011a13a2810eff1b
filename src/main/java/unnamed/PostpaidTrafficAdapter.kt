/*
 * Fills a RecyclerView with traffic records, one row each, showing the called number, start time,
 * duration and cost exactly as given, with no formatting. The adapter never changes the list and
 * calls no notify method, so it shows the records as they are when rows get bound.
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
 * The voice calls of a landline: called number, start, duration and cost of each.
 */
class PostpaidTrafficAdapter(private val values: List<Traffic>) :
    RecyclerView.Adapter<PostpaidTrafficAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_postpaid_traffic, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.calledNumberView.text = item.CalledNumber
        holder.startView.text = item.StartTime
        holder.durationView.text = item.FragmentationDuration
        holder.costView.text = item.Cost
        // Storing the record as the row's tag lets code that holds only the row view get back the
        // record it shows.
        holder.itemView.tag = item
    }

    override fun getItemCount(): Int = values.size

    /**
     * The holder looks up the four text views once, so binding a recycled row only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val calledNumberView: TextView = view.findViewById(R.id.traffic_list_chiamato)
        val startView: TextView = view.findViewById(R.id.traffic_list_inizio)
        val durationView: TextView = view.findViewById(R.id.traffic_list_durata)
        val costView: TextView = view.findViewById(R.id.traffic_list_costo)
    }
}
