/*
 * Shows recharge records in a RecyclerView, one row each with date, amount and channel code as
 * text. The adapter keeps the list it was given: setItems empties and refills that same list
 * object, so the caller's list changes too, and then every row is redrawn.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet5
import com.jalletec.android.my130.R

/**
 * The recharges of a prepaid SIM (result set 5 of the SIM traffic): date, amount and channel of
 * each; a tap on a row reports its recharge.
 */
class RechargeAdapter(
    private val items: ArrayList<GetSIMTrafficResultSet5.Record5Data>,
    private val onItemClick: (GetSIMTrafficResultSet5.Record5Data) -> Unit
) : RecyclerView.Adapter<RechargeAdapter.ViewHolder>() {

    /**
     * Replaces the rows with [records].
     */
    fun setItems(records: List<GetSIMTrafficResultSet5.Record5Data>) {
        items.clear()
        items.addAll(records)
        // Every row is redrawn because no per-row difference is worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_rechargesdetail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.dateView.text = item.Cdr_Date
        holder.amountView.text = item.Amount
        holder.channelView.text = item.ChannelCode
        // A listener is set on each bind with the record captured, so a recycled row always
        // reports the record it now shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateView: TextView = view.findViewById(R.id.recharge_date)
        val amountView: TextView = view.findViewById(R.id.recharge_amount)
        val channelView: TextView = view.findViewById(R.id.recharge_channel)
    }
}
