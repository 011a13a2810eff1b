/*
 * RecyclerView adapter showing one row per TtmTicket with its id, opening and closing dates and
 * status, and handing the tapped ticket to TicketDetailOpener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_ttm_tickets.TtmTicket
import com.jalletec.android.my130.R

class TtmTicketAdapter(
    val tickets: ArrayList<TtmTicket>,
    val onTicketClick: TicketDetailOpener,
) : RecyclerView.Adapter<TtmTicketAdapter.TicketViewHolder>() {

    override fun getItemCount() = tickets.size

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = tickets[position]

        with(holder.itemView) {
            findViewById<TextView>(ViewIds.item_id).text = ticket.TTD_ID
            findViewById<TextView>(ViewIds.item_date_opened).text = ticket.DataApertura
            findViewById<TextView>(ViewIds.item_date_closed).text = ticket.DataChiusura
            findViewById<TextView>(ViewIds.item_status).text = ticket.Stato

            // Each bind replaces the listener on the recycled view, so a tap reports the ticket
            // currently shown.
            this.setOnClickListener { onTicketClick(ticket) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(
            Extensions.inflate(parent, R.layout.fragment_ttm_tickets_item)
        )

    /**
     * Holds no view references; each bind looks up the text views with findViewById.
     */
    class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
