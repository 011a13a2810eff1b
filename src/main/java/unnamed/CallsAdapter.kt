/*
 * Shows call records in a RecyclerView list, one row per record. Each row is inflated once in
 * onCreateViewHolder and filled again in onBindViewHolder whenever it scrolls into view, so the
 * record list is only read and never changed here.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet1
import com.jalletec.android.my130.R

class CallsAdapter(private val mValues: List<GetSIMTrafficResultSet1.Record1Data>) : RecyclerView.Adapter<CallsAdapter.CallViewHolder>() {


    override fun getItemCount(): Int = mValues.size

    override fun onBindViewHolder(holder: CallViewHolder, position: Int) {
        val item = mValues[position]
        // The date is split at its first space onto two lines, so "x y" shows as "x" over "y".
        // With no space, both halves are the whole text ("abc" shows as "abc" twice). A null date
        // appends "null" on both lines.
        val dateLines = StringBuilder()
            .append(item.Cdr_Date?.substringBefore(' '))
            .append('\n')
            .append(item.Cdr_Date?.substringAfter(' '))
            .toString()

        holder.dateText.text = dateLines
        holder.durationText.text = item.Duration
        holder.calledNumberText.text = item.Called_Number
        holder.costText.text = item.Cost
        // Keeps the record on the row view so code holding only the view can get it back.
        holder.mView.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallViewHolder {
        // Passes false for attaching to the parent because RecyclerView attaches rows itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_prepaid_traffic, parent, false)
        return CallViewHolder(view)
    }

    inner class CallViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val dateText: TextView = mView.findViewById(R.id.dataCall)
        val durationText: TextView = mView.findViewById(R.id.durataCall)
        val calledNumberText: TextView = mView.findViewById(R.id.numeroCall)
        val costText: TextView = mView.findViewById(R.id.costoCall)

        override fun toString(): String {
            return super.toString() + " '" + dateText.text + "' '"+durationText.text+"' '"+calledNumberText.text+"' '" + costText.text + "'"
        }
    }
}
