/*
 * Each row reads its number and name through NavigationUtils, with the first voice line preferred.
 * The check mark follows pendingOffer when it is set, else selected. A tap stores the offer in
 * selected, redraws every row and then calls onOfferSelected. DiffCallback lets callers dispatch
 * narrower updates when the list or the selection changes.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.my130.R

/**
 * The customer's lines in the right-hand drawer, one row each with its number and offer name; the
 * chosen line is checked, and tapping a row chooses it and reports it.
 */
class OfferAdapter(
    val offers: List<OfferEntity>,
    var selected: OfferEntity?,
    private val onOfferSelected: (OfferEntity) -> Unit
) : RecyclerView.Adapter<OfferAdapter.OfferViewHolder>() {

    /**
     * Voice lines (true) and SIM lines (false) are listed the same way; the flag tells which list
     * this is.
     */
    var voiceMode = true

    /**
     * A line chosen elsewhere, redrawn by the next refresh and then cleared.
     */
    var pendingOffer: OfferEntity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder =
        OfferViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_switch_line, parent, false))

    override fun getItemCount(): Int = offers.size

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = offers[position]
        // Passing true means a line with voice sub-lines shows its first voice number ahead of the
        // offer's own number.
        holder.number.text = NavigationUtils.getSimNumber(offer, true)
        holder.offerName.text = NavigationUtils.getOfferName(offer)
        // pendingOffer takes precedence: when both are set, only the pending line is checked. The
        // comparison uses OfferEntity's equals.
        holder.number.isChecked = offer == (pendingOffer ?: selected)
        // The listener captures this row's offer. notifyDataSetChanged rebinds every row, so the
        // previously checked box is cleared before the callback runs.
        val select = View.OnClickListener {
            selected = offer
            notifyDataSetChanged()
            onOfferSelected(offer)
        }
        holder.itemView.setOnClickListener(select)
        // The CheckBox consumes its own taps, so it needs the same listener; the rebind then sets
        // its check state from the selection.
        holder.number.setOnClickListener(select)
    }

    class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder, not on each bind.
         */
        val number: CheckBox = itemView.findViewById(R.id.lines_switch_checkBox)
        val offerName: TextView = itemView.findViewById(R.id.lines_switch_offer_name)
    }

    /**
     * Compares two versions of the line list; the rows of the newly and the previously chosen
     * lines count as changed so their check mark is redrawn.
     */
    class DiffCallback(
        private val oldList: List<OfferEntity>,
        private val newList: List<OfferEntity>,
        private val newSelection: OfferEntity?,
        private val oldSelection: OfferEntity?
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows match by OfferEntity's equals, so an equal offer present in both lists keeps its
         * row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val item = newList[newItemPosition]
            // The rows of the new and old selection always count as changed. Example: old list [A,
            // B, C] with A selected, and the same list with B selected; A and B are rebound and C
            // is left alone.
            return oldList[oldItemPosition] == item && item != newSelection && item != oldSelection
        }
    }
}
