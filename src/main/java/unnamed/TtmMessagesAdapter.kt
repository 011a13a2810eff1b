/*
 * RecyclerView adapter over the mutable list mValues. Each row shows a message's created date,
 * recipient and text. Tapping a row passes that message to mListener. setData replaces the list's
 * contents in place and redraws every row.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_ttm_messages.TtmMessage
import com.jalletec.android.my130.R

class TtmMessagesAdapter(
    val mValues: ArrayList<TtmMessage>,
    val mListener: (TtmMessage) -> Unit
) : RecyclerView.Adapter<TtmMessagesAdapter.MessageViewHolder>() {

    override fun getItemCount(): Int = mValues.size

    /** Shows [messages] in place of the messages listed so far. */
    fun setData(messages: ArrayList<TtmMessage>) {
        // messages must be a different list from mValues; clearing first would otherwise empty
        // both before addAll runs.
        mValues.clear()
        mValues.addAll(messages)
        // The whole list may change, so every row is rebound instead of being notified per item.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = mValues[position]
        val listener = mListener
        with(holder) {
            // The child views are looked up on every bind; the holder keeps no references to them.
            itemView.findViewById<TextView>(R.id.item_date_sent).text = message.Created
            itemView.findViewById<TextView>(R.id.item_recipient).text = message.Recipient
            itemView.findViewById<TextView>(R.id.item_message).text = message.Text
            // The listener is set again on each bind, so a recycled row reports the message it now
            // shows.
            itemView.setOnClickListener { listener(message) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
       MessageViewHolder(Extensions.inflate(parent, R.layout.fragment_ttm_messages_item))

    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
    }
}
