/*
 * A RecyclerView adapter that shows a fixed list of Traffic records, one row each, using the
 * fragment_prepaid_sms layout. onCreateViewHolder inflates a row, and its holder looks up the four
 * TextViews once. onBindViewHolder then fills them from the record at that position and stores the
 * record as the row's tag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalletec.android.domain.entities.response.get_postpaid_traffic.Traffic
import com.jalletec.android.my130.R

class TrafficSmsAdapter(private val trafficList: List<Traffic>): RecyclerView.Adapter<TrafficSmsAdapter.TrafficSmsViewHolder>() {
    inner class TrafficSmsViewHolder(val rootView: View): RecyclerView.ViewHolder(rootView) {
        val dataSmsView: TextView = rootView.findViewById(R.id.dataSms)
        val districtSmsView: TextView = rootView.findViewById(R.id.distrettoSms)
        val numberSmsView: TextView = rootView.findViewById(R.id.numeroSms)
        val costSmsView: TextView = rootView.findViewById(R.id.costoSms)
        /**
         * Appends the four current texts, each in quotes, after the default holder string.
         */
        override fun toString(): String {
            return super.toString() + " '" + dataSmsView.text + "' '" + districtSmsView.text + "' '" + numberSmsView.text + "' '" + costSmsView.text + "'"
        }
    }

    override fun getItemCount(): Int {
        return trafficList.size
    }

    override fun onBindViewHolder(holder: TrafficSmsViewHolder, position: Int) {
        // For a StartTime of "x y z" the cell shows "x" then "z"; a value with no space shows the
        // whole string on both lines.
        val traffic = trafficList[position]
        // Date and time go on two lines, split at the first and last space. If
        // startTime is null, each half renders as the text "null".
        holder.dataSmsView.text = traffic.StartTime?.substringBefore(' ') + "\n" + traffic.StartTime?.substringAfterLast(' ')
        holder.districtSmsView.text = traffic.CostBand
        holder.numberSmsView.text = traffic.CalledNumber
        holder.costSmsView.text = traffic.Cost
        holder.rootView.tag = traffic
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrafficSmsViewHolder {
        // Passing false for attachToRoot leaves adding the row to the parent to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_prepaid_sms, parent, false)
        return TrafficSmsViewHolder(view)
    }
}
