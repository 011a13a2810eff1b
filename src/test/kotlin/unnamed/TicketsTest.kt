/*
 * Tests the tickets list and each ticket's messages against the tickets stored on the test server
 * for an account. tickets() finds the single TicketsFragment that the drawer item added and waits
 * until it shows rows or its empty label. open() finds the row whose id text matches, taps it, and
 * waits the same way on the newest TtmMessagesFragment. rows() reads the chosen text views of each
 * row, so the screens can be compared field by field with the stored JSON.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalletec.android.my130.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.text

/**
 * The assistance tickets (TicketsFragment, from the logged drawer) and the messages of one
 * (TtmMessagesFragment), on the stand-in's tickets.
 */
class TicketsTest : AppTest() {

    /** The texts of views [ids] in each row of the list [fragment] shows. */
    private fun rows(fragment: Fragment, vararg ids: Int): List<List<String>> {
        // Every row must be laid out, because findViewHolderForAdapterPosition returns null for
        // rows that are not.
        val recycler = fragment.requireView().findViewById<RecyclerView>(ViewIds.reciclerView)
        return (0 until recycler.adapter!!.itemCount).map { position ->
            val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
            ids.map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    /** The tickets screen, once it shows the stand-in's answer. */
    private fun tickets(home: FragmentActivity): TicketsFragment {
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<TicketsFragment>().single()
        // Either a non-empty list or a shown empty label ends the wait, so one helper serves
        // accounts with and without tickets.
        waitFor { fragment.isAdded && fragment.requireView().findViewById<RecyclerView>(ViewIds.reciclerView).adapter!!.itemCount > 0 ||
            fragment.requireView().findViewById<View>(ViewIds.empty_response_label).isShown }
        settle(100)
        return fragment
    }

    /** Taps the ticket [id] and waits for its messages screen to show its answer. */
    private fun open(home: FragmentActivity, tickets: TicketsFragment, id: String): TtmMessagesFragment {
        val recycler = tickets.requireView().findViewById<RecyclerView>(ViewIds.reciclerView)
        // first throws NoSuchElementException when no row shows the id, which fails the test
        // before any tap.
        val position = (0 until recycler.adapter!!.itemCount).first {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(ViewIds.item_id).text == id
        }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(100)
        // last takes the most recently added messages screen.
        val messages = home.supportFragmentManager.fragments.filterIsInstance<TtmMessagesFragment>().last()
        waitFor {
            messages.requireView().findViewById<RecyclerView>(ViewIds.reciclerView).adapter!!.itemCount > 0 ||
                messages.requireView().findViewById<View>(ViewIds.empty_response_label).isShown
        }
        settle(100)
        return messages
    }

    @Test
    fun aCustomersTicketsAreListedAndEachOpensItsOwnMessages() {
        val home = openFromDrawer(MARIO, MARIO_PASSWORD, R.id.tickets)
        val tickets = tickets(home)
        val stored = server.data.findByMail(MARIO)!!.getAsJsonArray("tickets").map { it.asJsonObject }
        // Each row is compared with the stored ticket at the same position. A ticket without
        // DataChiusura must show an empty closing date.
        assertEquals(
            stored.map { listOf(it.text("TTD_ID"), it.text("DataApertura"), it.text("DataChiusura") ?: "", it.text("Stato")) },
            rows(tickets, ViewIds.item_id, ViewIds.item_date_opened, ViewIds.item_date_closed, ViewIds.item_status)
        )
        // Pins the stored order, TT-5001 before TT-4870, so the check above also proves the list
        // keeps the server's order.
        assertEquals(listOf("TT-5001", "TT-4870"), stored.map { it.text("TTD_ID") })

        val first = open(home, tickets, "TT-5001")
        assertEquals(
            listOf("La linea fissa non ha segnale.", "Abbiamo programmato l'intervento di un tecnico."),
            rows(first, ViewIds.item_message).map { it[0] }
        )
        // Back returns to the list, and the same tickets fragment is used to open the second
        // ticket.
        home.onBackPressedDispatcher.onBackPressed()
        settle(100)

        val second = open(home, tickets, "TT-4870")
        // The second ticket has a single message, checked for both its recipient and its text.
        assertEquals(listOf(listOf("Assistenza", "Importo della fattura non corretto.")), rows(second, ViewIds.item_recipient, ViewIds.item_message))
    }

    @Test
    fun aTicketWithoutMessagesShowsTheEmptyLabel() {
        val account = server.data.findByMail(MARIO)!!
        // A ticket with no closing date and no messages, added for this test only.
        val silent = JsonObject().apply {
            addProperty("TTD_ID", "TT-5100")
            addProperty("DataApertura", "01/02/2026")
            addProperty("Stato", "Aperto")
        }
        // The ticket is added through update, and the finally block removes it again so other
        // tests see the stored data unchanged even when an assertion fails.
        server.data.update(account) { getAsJsonArray("tickets").add(silent) }
        try {
            val home = openFromDrawer(MARIO, MARIO_PASSWORD, R.id.tickets)
            val messages = open(home, tickets(home), "TT-5100")
            assertTrue(messages.requireView().findViewById<View>(ViewIds.empty_response_label).isShown)
            assertFalse(messages.requireView().findViewById<View>(ViewIds.reciclerView).isShown)
        } finally {
            server.data.update(account) { getAsJsonArray("tickets").remove(silent) }
        }
    }

    @Test
    fun aCustomerWithoutTicketsSeesTheEmptyState() {
        // The GIULIA account has no tickets, so tickets() returns once the empty label shows.
        val home = openFromDrawer(GIULIA, GIULIA_PASSWORD, R.id.tickets)
        val tickets = tickets(home)
        val empty = tickets.requireView().findViewById<TextView>(ViewIds.empty_response_label)
        assertTrue(empty.isShown)
        assertEquals(home.getString(R.string.ttm_no_tickets), empty.text)
        assertFalse(tickets.requireView().findViewById<View>(ViewIds.reciclerView).isShown)
    }

    /**
     * Accounts in the server's data; the tickets and messages checked above belong to MARIO.
     */
    companion object {
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PASSWORD = "Prova1234!"
        const val GIULIA = "giulia.bianchi@example.com"
        const val GIULIA_PASSWORD = "Segreta#99"
    }
}
