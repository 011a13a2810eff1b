/*
 * Serves as a ticket click callback that opens a messages fragment given the ticket's TTD_ID under
 * "ticket-id", added over home_container and onto the back stack.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.jalletec.android.domain.entities.response.get_ttm_tickets.TtmTicket
import com.jalletec.android.my130.R

class TicketDetailOpener(private val host: TicketHost) : (TtmTicket) -> Unit {
    override fun invoke(ticket: TtmTicket) {
        val ticketArgs = bundleOf("ticket-id" to ticket.TTD_ID)
        val messagesFragment = TtmMessagesFragment::class.java.newInstance().apply { arguments = ticketArgs }
        // Does nothing when the host has no activity; allowStateLoss avoids the exception a commit
        // after state saving would throw.
        host.activity()?.supportFragmentManager?.commit(allowStateLoss = true) {
            addToBackStack(null)
            add(R.id.home_container, messagesFragment, messagesFragment::class.java.toString())
        }
    }
}
