/*
 * Binds each SIM option bundle to an inflated offer card showing its name, an end-date line, the
 * product line description and three circular counters for voice, SMS and data. During binding,
 * all three counters are first reset to the default type and zero values, and then only the
 * counters whose traffic type matches one of the bundle's elements are filled. The edit link
 * depends on the bundle's MOBILEOPEN flag. The cancel section also needs a planned offer, and that
 * single planned offer is shared by every row. Both clicks go out only through the constructor's
 * callbacks, so the adapter itself performs no edit or cancel.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_sim_options.BundleArrayList
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsBundle
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsPlanned
import com.jalletec.android.domain.entities.response.get_sim_options.TrafficTypeEnum
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.DataCircleProgressView
import com.jalletec.android.my130.utils.custom_views.SmsCircleProgressView
import com.jalletec.android.my130.utils.custom_views.VoiceCircleProgressView

/**
 * Adapter that shows the SIM option bundles in a RecyclerView
 */
internal class BundleAdapter(
    private val bundles: BundleArrayList,
    private val plannedOffer: GetSimOptionsPlanned?,
    private val editClickListener: () -> Unit,
    private val cancelPlannedClickListener: (String, String) -> Unit
) : RecyclerView.Adapter<BundleAdapter.BundleViewHolder>() {

    /**
     * Every row uses the same card layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
        val view: View = Extensions.inflate(parent, R.layout.my_offer_mobile_open_card)
        return BundleViewHolder(view)
    }

    override fun getItemCount(): Int {
        // There is one row per bundle, so an empty list shows no rows.
        return bundles.size
    }

    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
        val bundle: GetSimOptionsBundle = bundles[position]
        // Only the exact string "1" counts as mobile open; any other value hides both the edit
        // link and the cancel section.
        val mobileOpen: Boolean = bundle.MOBILEOPEN == "1"
        val changeText: TextView = holder.itemView.findViewById(R.id.edit_textView)
        changeText.visibility = if (mobileOpen) View.VISIBLE else View.GONE
        // The listener is set on every bind, even while the link is hidden, and the callback
        // receives no bundle data, so it cannot tell which row was tapped.
        changeText.setOnClickListener { editClickListener.invoke() }
        val bundleName: TextView = holder.itemView.findViewById(R.id.mobile_open_offer_title_textView)
        bundleName.text = bundle.Name
        val endDateText: TextView = holder.itemView.findViewById(R.id.residual_traffic_textView)
        endDateText.text = "Traffico residuo sino al ${bundle.EndDate}"
        val lineDescription: TextView = holder.itemView.findViewById(R.id.offer_descr_textView)
        lineDescription.text = bundle.PROD_LINE_DESCR
        // A bundle without elements still resets the counters' values and sets the cancel views,
        // so a recycled row keeps no cancel action of an earlier bind.
        bundle.BundleElement.orEmpty().let { bundleElements ->

            (holder.itemView.findViewById(R.id.minutes_counter_imageView) as VoiceCircleProgressView?)?.apply {
                // Resetting before the loop means a traffic type absent from this bundle shows
                // zero values rather than the values left by the bundle bound earlier to this
                // recycled row.
                type = BundleViewHolder.DEFAULT_TYPE
                isDisabled = false
                progress = 0.0
                max = 0.0
                value = ""
            }
            (holder.itemView.findViewById(R.id.sms_counter_imageView) as SmsCircleProgressView?)?.apply {
                type = BundleViewHolder.DEFAULT_TYPE
                isDisabled = false
                progress = 0.0
                max = 0.0
                value = ""
            }
            (holder.itemView.findViewById(R.id.internet_counter_imageView) as DataCircleProgressView?)?.apply {
                type = BundleViewHolder.DEFAULT_TYPE
                isDisabled = false
                progress = 0.0
                max = 0.0
                value = ""
            }

            // Elements are applied in list order, so if two share a traffic type the same counter
            // is updated twice, with the later element's call last.
            bundleElements.forEach { currentElement ->
                when (currentElement.TrafficType) {

                    TrafficTypeEnum.VOCE -> {
                        // The cast is to a nullable type, so a layout without this view skips the
                        // element without error.
                        val minutesCounter = holder.itemView.findViewById(R.id.minutes_counter_imageView) as VoiceCircleProgressView?
                        minutesCounter?.visibility = View.VISIBLE
                        minutesCounter?.updateFromSimOption(currentElement, true)
                    }

                    TrafficTypeEnum.SMS -> {
                        val smsCounterImageView = holder.itemView.findViewById(R.id.sms_counter_imageView) as SmsCircleProgressView?
                        smsCounterImageView?.visibility = View.VISIBLE
                        smsCounterImageView?.bindSimOption(currentElement, true)
                    }

                    TrafficTypeEnum.DATI -> {
                        val internetCounterImageView = holder.itemView.findViewById(R.id.internet_counter_imageView) as DataCircleProgressView?
                        internetCounterImageView?.visibility = View.VISIBLE
                        internetCounterImageView?.updateFromSimOptions(currentElement, true)
                    }

                    else -> Unit
                }
            }

            // The sequence id is read during this bind, so the click sends the id of the bundle
            // bound here.
            val seqId = bundle.ProductSEQ
            // The cancel section shows only for a mobile-open bundle while a planned offer exists.
            // Its click passes this bundle's productSEQ and the planned target profile.
            if (mobileOpen && plannedOffer != null) {
                // Unlike the counter casts, these casts are non-null, so the layout must contain
                // every cancel view or binding throws.
                val cancelTextView = holder.itemView.findViewById(R.id.cancel_textView) as TextView
                cancelTextView.visibility = View.VISIBLE
                cancelTextView.setOnClickListener {
                    cancelPlannedClickListener.invoke(seqId, plannedOffer.target_profile_id.orEmpty())
                }

                val changedOfferTextView = holder.itemView.findViewById(R.id.cancel_text_textView) as TextView
                changedOfferTextView.text = "La modifica richiesta"
                changedOfferTextView.visibility = View.VISIBLE

                val entryDateTextView = holder.itemView.findViewById(R.id.cancel_date_intro_textView) as TextView
                entryDateTextView.text = "sarà effettuata entro il "
                entryDateTextView.visibility = View.VISIBLE

                // The planned date is shown exactly as received; no formatting happens here.
                val formattedEntryDate = plannedOffer.date
                val entryDateValueTextView = holder.itemView.findViewById(R.id.cancel_date_textView) as TextView
                entryDateValueTextView.text = formattedEntryDate
                entryDateValueTextView.visibility = View.VISIBLE

            } else {
                // Hiding all four views keeps a recycled row from showing a planned-change notice
                // left by another bundle.
                holder.itemView.findViewById<TextView>(R.id.cancel_text_textView).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.cancel_date_textView).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.cancel_textView).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.cancel_date_intro_textView).visibility = View.GONE
            }

        }
    }

    /**
     * BundleViewHolder: Holder for data RecyclerView Items
     */
    class BundleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            /**
             * This is the type value every counter gets at the start of each bind.
             */
            const val DEFAULT_TYPE = 0
        }

        /**
         * Maps each view id to the view found for it, separately for each holder.
         */
        private val viewCache = mutableMapOf<Int, View?>()
        /**
         * Returns the cached view, or looks it up and caches it; a lookup that finds nothing is
         * not cached, so it is retried on every call.
         */
        fun findViewCached(res: Int): View? = viewCache[res] ?: itemView
            ?.findViewById<View>(res)
            ?.also { viewCache[res] = it }

        /**
         * Falls back to an empty string when no context is available.
         */
        fun getStringById(stringId: Int): String = itemView.context?.getString(stringId) ?: ""
    }
}
