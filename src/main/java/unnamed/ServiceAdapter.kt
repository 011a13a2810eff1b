/*
 * RecyclerView adapter over a fixed list of records. Each row inflates one layout, and binding
 * copies three string fields into the row's text views and tags the row view with its record.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet6
import com.jalletec.android.my130.R

/**
 * The services charged to a prepaid SIM (result set 6 of the SIM traffic): date, description and
 * amount of each.
 */
class ServiceAdapter(private val values: List<GetSIMTrafficResultSet6.Record6Data>) :
    RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView adds the row itself, while passing the parent
     * still lets the layout's params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_prepaid_service, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.dateView.text = item.Cdr_Date
        holder.noteView.text = item.TransactionDescription
        holder.costView.text = item.Amount
        // Keeping the record as the row's tag lets code that holds only the view get back to its
        // data.
        holder.itemView.tag = item
    }

    override fun getItemCount(): Int = values.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, so binding does no view searches.
         */
        val dateView: TextView = view.findViewById(R.id.dataServizi)
        val noteView: TextView = view.findViewById(R.id.noteServizi)
        val costView: TextView = view.findViewById(R.id.costoServizi)
    }
}
