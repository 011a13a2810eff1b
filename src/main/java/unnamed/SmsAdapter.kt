/*
 * RecyclerView adapter over a fixed list of SMS records. Each row inflates one layout, and binding
 * fills four text views and tags the row with its record.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet2
import com.jalletec.android.my130.R

/**
 * The SMS and MMS of a prepaid SIM (result set 2 of the SIM traffic): number, date and time,
 * cost band and cost of each.
 */
class SmsAdapter(private val values: List<GetSIMTrafficResultSet2.Record2Data>) :
    RecyclerView.Adapter<SmsAdapter.ViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView adds the row itself, while passing the parent
     * still gives the layout its params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_prepaid_sms, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // Date and time on two lines, split at the first space.
        holder.dateView.text = "${item.Cdr_Date?.substringBefore(' ')}\n${item.Cdr_Date?.substringAfter(' ')}"
        holder.districtView.text = item.Cost_Band
        holder.numberView.text = item.Called_Number
        holder.costView.text = item.Cost
        // Tagging the row view with its record lets code that holds only the view reach its data.
        holder.itemView.tag = item
    }

    override fun getItemCount(): Int = values.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so binding does no view searches.
         */
        val dateView: TextView = view.findViewById(R.id.dataSms)
        val districtView: TextView = view.findViewById(R.id.distrettoSms)
        val numberView: TextView = view.findViewById(R.id.numeroSms)
        val costView: TextView = view.findViewById(R.id.costoSms)
    }
}
