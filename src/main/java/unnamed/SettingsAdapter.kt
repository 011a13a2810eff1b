/*
 * RecyclerView adapter that shows a fixed list of settings rows, each inflated from item_settings
 * as an icon and a title. Tapping a row passes that row's title to clickListener, so the title is
 * what identifies the click.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R

internal class SettingsAdapter(
    private val settingsRows: List<SettingsRow>,
    private val clickListener: (String) -> Unit
) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

    override fun getItemCount(): Int = settingsRows.size

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val rowItem = settingsRows[position]
        // The listener is set again on every bind, so a recycled view reports the row it shows
        // now.
        holder.containerView.setOnClickListener { clickListener(rowItem.title) }
        holder.containerView.findViewById<ImageView>(R.id.settings_imageView).setImageResource(rowItem.iconRes)
        holder.containerView.findViewById<TextView>(R.id.settings_textView).text = rowItem.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        return SettingsViewHolder(Extensions.inflate(parent, R.layout.item_settings))
    }

    /**
     * The holder keeps only the row view, and its children are looked up again on each bind.
     */
    internal class SettingsViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    }
}
