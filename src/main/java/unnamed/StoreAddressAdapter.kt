/*
 * Lists store names and addresses in a RecyclerView. Rows are inflated from item_stores and bound
 * by position from items. items is the same list the caller passed in, and updateStores clears and
 * refills it in place, so the caller's list changes too.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.dealers.AddressItem
import com.jalletec.android.my130.R

internal class StoreAddressAdapter(val items: ArrayList<AddressItem>, private val clickListener: (String) -> Unit) : RecyclerView.Adapter<StoreAddressAdapter.StoreViewHolder>() {

    override fun getItemCount(): Int = items.size

    /** Shows [stores] in place of the stores listed so far. */
    fun updateStores(stores: List<AddressItem>) {
        items.clear()
        items.addAll(stores)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val item  = items[position]
        // Null fields print as "null". For example, indirizzo "A ", cap "1", comune "B" and
        // provincia "C" give "A, 1 B, C".
        val address = "${item.indirizzo?.trim()}, ${item.cap?.trim()} ${item.comune?.trim()}, ${item.provincia?.trim()}"
        holder.itemView.apply {
            // Tapping the map icon passes the formatted address string, not the item, to
            // clickListener.
            findViewById<ImageView>(ViewIds.map_imageView).setOnClickListener { clickListener(address) }
            findViewById<TextView>(ViewIds.store_address_textView).text = address
            findViewById<TextView>(ViewIds.store_name_textView).text = item.nome

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder = StoreViewHolder(Extensions.inflate(parent, R.layout.item_stores))

    internal class StoreViewHolder(view:View)  : RecyclerView.ViewHolder(view)
}
