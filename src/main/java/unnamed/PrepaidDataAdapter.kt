/*
 * Shows prepaid SIM traffic records in a RecyclerView, one row per Record4Data. onCreateViewHolder
 * inflates the row layout, and ViewHolder looks up its four TextViews once. onBindViewHolder then
 * fills those views from the record at the given position and stores the record as the row's tag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet4
import com.jalletec.android.my130.R

class PrepaidDataAdapter(val values: List<GetSIMTrafficResultSet4.Record4Data>) :
    RecyclerView.Adapter<PrepaidDataAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_prepaid_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView passes positions below getItemCount, which is values.size.
        val item = values[position]
        // Date and time of the record on two lines, split at the first space.
        holder.dataText.text = "${item.Cdr_Date?.let { it.substringBefore(' ') }}\n${item.Cdr_Date?.let { it.substringAfterLast(' ') }}"
        holder.durationText.text = item.Duration
        holder.volumeText.text = item.Volume
        holder.costText.text = item.Cost
        // The tag lets anything holding the row view read back the bound record.
        with(holder.rootView) {
            tag = item
        }
    }

    /**
     * The row count follows the list passed in, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = values.size


    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val dataText: TextView = rootView.findViewById(R.id.dataData)
        val durationText: TextView = rootView.findViewById(R.id.durataData)
        val volumeText: TextView = rootView.findViewById(R.id.mByteData)
        val costText: TextView = rootView.findViewById(R.id.costoData)

        /**
         * Appends the four displayed texts, each in quotes, to the default description.
         */
        override fun toString(): String {
            return super.toString() + " '" + dataText.text + "' '" + durationText.text + "' '" + volumeText.text + "' '" + costText.text + "'"
        }
    }
}
