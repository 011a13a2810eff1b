package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.jalletec.android.domain.entities.config.AppConfigMessage
import com.jalletec.android.domain.entities.response.get_invoice_list.InvoiceEntity
import com.jalletec.android.domain.entities.response.get_ttm_tickets.TtmTicket
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.configmessage.ConfigMessagesActivity
import com.jalletec.android.my130.view.configmessage.ConfigMessagesAdapter

// Shared click listener: kind selects which handler runs on the two captured values.
class ClickDispatcher(val first: Any?, val kind: Int, val second: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each branch casts first and second to fixed types, so kind must match what was passed
        // in, or a ClassCastException is thrown. Any value outside 0 to 4 takes the ticket branch.
        when (kind) {
            0 -> {
                val snackbar = first as Snackbar
                val onClick = second as View.OnClickListener
                // The caller's listener runs first, and only then is the snackbar dismissed.
                onClick.onClick(view)
                snackbar.dismiss()
            }
            1 -> {
                val clickListener = first as (Any?) -> Unit
                val settingsRow = second as SettingsRow
                clickListener.invoke(settingsRow.title)
            }
            2 -> {
                val activity = first as ConfigMessagesActivity
                val mediator = second as TabLayoutMediator
                val pager = activity.findViewById<ViewPager2>(R.id.pager)
                val adapter = pager.adapter as ConfigMessagesAdapter
                // The message is read before removal, and the same index is used for removeAt and
                // notifyItemRemoved, so the adapter's list and the pager stay in step.
                val message = adapter.messages[pager.currentItem]
                activity.viewModel.confirmMessage(message.uuid)
                val currentItem = pager.currentItem
                adapter.messages.removeAt(currentItem)
                adapter.notifyItemRemoved(currentItem)
                // When the last page is removed, the activity finishes with RESULT_CANCELED.
                if (adapter.itemCount == 0) {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                } else {
                    // Rebuild the tabs so they match the remaining pages.
                    mediator.detach()
                    mediator.attach()
                }
            }
            3 -> {
                val fragment = first as AppConfigNativeMessageFragment
                val message = second as AppConfigMessage.Native
                val callToActionUrl = message.callToActionUrl
                try {
                    // Exceptions from parsing or from starting the view intent show a long toast
                    // instead of crashing. One example is when no app can handle the intent.
                    val uri = Uri.parse(callToActionUrl)
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    Toast.makeText(fragment.requireContext(), "Errore", Toast.LENGTH_LONG).show()
                }
            }
            4 -> {
                val payListener = first as (Any?) -> Unit
                val invoice = second as InvoiceEntity
                payListener.invoke(invoice)
            }
            else -> {
                val listener = first as (Any?) -> Unit
                val ticket = second as TtmTicket
                listener.invoke(ticket)
            }
        }
    }
}
